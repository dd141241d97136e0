// Stand-in for the Lorrovia feedback SDK's form callback, which is not served here.
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

/** Told how [Lorrovia.loadFeedbackForm] went. */
interface LorroviaFormCallback {
    /** The form is ready; its fragment is in [FormClient.fragment]. */
    fun formLoadSuccess(form: FormClient)

    /** The form's main button is about to show [text]. */
    fun mainButtonTextUpdated(text: String)

    /** The form could not be loaded, e.g. because no form has the requested id. */
    fun formLoadFail()
}

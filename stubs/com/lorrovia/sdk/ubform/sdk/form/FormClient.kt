// Stand-in for the Lorrovia feedback SDK's form handle, which is not served here.
package com.lorrovia.sdk.ubform.sdk.form

/**
 * A loaded form. [fragment] is an androidx.fragment.app.Fragment, typed Any as the SDK hands it
 * out; the host casts it and places it in its layout.
 */
class FormClient internal constructor(
    val formId: String,
    val fragment: Any
)

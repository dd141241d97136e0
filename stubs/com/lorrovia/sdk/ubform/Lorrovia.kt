// Stand-in for the Lorrovia feedback SDK's entry point, which is not served here. The real SDK
// gets its forms from a server and sends answers back to it; here the known form ids come from
// the app's raw resource lorrovia_forms.txt, and sent feedback is kept on the device.
package com.lorrovia.sdk.ubform

import android.content.Context
import com.lorrovia.sdk.ubform.sdk.form.FeedbackFormFragment
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONArray
import org.json.JSONObject

object Lorrovia {

    /** One piece of feedback sent from a form, as kept on the device. */
    data class SentFeedback(val formId: String, val sentAtMillis: Long, val text: String)

    private const val FORMS_RESOURCE = "lorrovia_forms"
    private const val FEEDBACK_PREFS = "lorrovia_feedback"
    private const val KEY_SENT = "sent"

    @Volatile
    private var appContext: Context? = null

    private val closingForm = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Emits the form id each time a form has been sent and should close. */
    val sharedFlowClosingForm: SharedFlow<String> = closingForm.asSharedFlow()

    /**
     * Remembers the application context and reports ready. [appId] and [httpClient] are
     * accepted for the real SDK's sake; nothing here talks to a server.
     */
    fun initialize(
        context: Context,
        appId: String?,
        httpClient: Any?,
        readyCallback: LorroviaReadyCallback
    ) {
        appContext = context.applicationContext
        readyCallback.onLorroviaInitialized()
    }

    /**
     * Hands [callback] a form for [formId] if the app lists that id in raw/lorrovia_forms;
     * otherwise, or before [initialize], reports failure.
     */
    fun loadFeedbackForm(formId: String, callback: LorroviaFormCallback) {
        val context = appContext
        if (context == null || formId !in knownFormIds(context)) {
            callback.formLoadFail()
            return
        }
        callback.formLoadSuccess(FormClient(formId, FeedbackFormFragment.newInstance(formId)))
    }

    /** Everything sent so far on this device, oldest first. */
    fun sentFeedback(context: Context): List<SentFeedback> {
        val stored = readSent(context)
        return (0 until stored.length()).map { i ->
            val entry = stored.getJSONObject(i)
            SentFeedback(
                formId = entry.getString("formId"),
                sentAtMillis = entry.getLong("sentAt"),
                text = entry.getString("text")
            )
        }
    }

    /** Keeps [text] as sent from form [formId], then signals the form to close. */
    internal fun submitFeedback(context: Context, formId: String, text: String) {
        synchronized(this) {
            val stored = readSent(context).put(
                JSONObject()
                    .put("formId", formId)
                    .put("sentAt", System.currentTimeMillis())
                    .put("text", text)
            )
            prefs(context).edit().putString(KEY_SENT, stored.toString()).apply()
        }
        closingForm.tryEmit(formId)
    }

    private fun readSent(context: Context): JSONArray =
        JSONArray(prefs(context).getString(KEY_SENT, null) ?: "[]")

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(FEEDBACK_PREFS, Context.MODE_PRIVATE)

    /** Non-blank lines of raw/lorrovia_forms, looked up by name as the app's R is not visible. */
    private fun knownFormIds(context: Context): Set<String> {
        val id = context.resources.getIdentifier(FORMS_RESOURCE, "raw", context.packageName)
        if (id == 0) return emptySet()
        val reader = context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8)
        return reader.useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        }
    }
}

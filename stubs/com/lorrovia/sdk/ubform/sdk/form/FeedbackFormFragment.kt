// Stand-in for the Lorrovia feedback SDK's form screen, which is not served here: a plain
// free-text form with a Send button, built in code.
package com.lorrovia.sdk.ubform.sdk.form

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lorrovia.sdk.ubform.Lorrovia

/**
 * Shows one form: a multi-line text field and a Send button. Sending stores the text through
 * [Lorrovia] and closes the form; blank text is not sent.
 */
class FeedbackFormFragment : Fragment() {

    private val formId: String
        get() = requireArguments().getString(ARG_FORM_ID).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val feedback = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            minLines = 4
            gravity = Gravity.TOP or Gravity.START
            hint = HINT
        }
        val send = Button(context).apply {
            text = MAIN_BUTTON_TEXT
            setOnClickListener {
                val text = feedback.text.toString().trim()
                if (text.isEmpty()) {
                    feedback.error = EMPTY_ERROR
                } else {
                    Lorrovia.submitFeedback(context, formId, text)
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                feedback,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            )
            addView(
                send,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    companion object {
        /** Text of the form's main (send) button. */
        const val MAIN_BUTTON_TEXT = "Send"
        private const val HINT = "Your feedback"
        private const val EMPTY_ERROR = "Please write your feedback first"
        private const val ARG_FORM_ID = "lorrovia_form_id"

        fun newInstance(formId: String): FeedbackFormFragment =
            FeedbackFormFragment().apply {
                arguments = Bundle().apply { putString(ARG_FORM_ID, formId) }
            }
    }
}

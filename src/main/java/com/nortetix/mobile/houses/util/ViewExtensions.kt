/*
 * View helpers for visibility, text, soft keyboard, dp conversion and snackbars. Both
 * setTextOrHide variants and getStringOrNull treat a resource id of 0 or null text as "nothing to
 * show". They hide the view and clear its text, so no stale value stays.
 */
package com.nortetix.mobile.houses.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.nortetix.mobile.houses.R

/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
infix fun View.setVisibilityByBoolean(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * An id of 0 is what getStringResourceByKey returns for an unknown key.
 */
fun TextView.setTextOrHide(@StringRes resource: Int) {
    if (resource == 0) {
        text = ""
        visibility = View.GONE
    } else {
        setText(resource)
        visibility = View.VISIBLE
    }
}

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text == null) {
        this.text = ""
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

/**
 * Focus is requested first so the shown keyboard types into this field.
 */
fun EditText.showKeyboardInput() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        this,
        0
    )
}

/**
 * Uses this view's window token and leaves focus unchanged.
 */
fun EditText.hideKeyboardInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        this.windowToken,
        0
    )
}

/**
 * Returns a Float in pixels; at a display density of 2.0, 8dp gives 16.0.
 */
fun Resources.getDPinPixels(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    displayMetrics
)

fun Context.getStringOrNull(@StringRes stringResource: Int) =
    if (stringResource == 0) null else resources.getString(stringResource)

fun View.showCommonSnackBar(
    @StringRes textResource: Int,
    formatArgs: Array<Any> = arrayOf(),
    length: Int = Snackbar.LENGTH_SHORT
) {
    // formatArgs are spread into the string's placeholders; the empty default suits strings
    // without any.
    val snackbar = Snackbar.make(this, resources.getString(textResource, *formatArgs), length)
    // The OK action only dismisses the snackbar.
    snackbar.setAction(R.string.generic_alert_button_ok) {
        snackbar.dismiss()
    }.show()
}

/*
 * Builds a button that always gets equal padding on all four sides, then, when created from XML,
 * reads the buttonColor attribute and turns it into a background selector drawable and a text
 * color. The init block reads the attribute and hands the integer to setBackgroundByConstant,
 * which does the mapping and centres the text.
 */
package com.nortetix.mobile.houses.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.util.getDPinPixels
import timber.log.Timber

/**
 * Custom button that supports default KLM branding styles.
 */
class BrandedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // The pixel value from getDPinPixels(12f) is truncated to Int and used for all four sides.
        with(resources.getDPinPixels(12f).toInt()) {
            setPadding(this, this, this, this)
        }

        // Buttons made in code with no AttributeSet skip styling entirely and keep the background
        // their theme gives them.
        attrs?.let {
            // The constructor's defStyleAttr is not passed on here; zero is used for both the
            // default style attribute and the default style resource.
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BrandedButton, 0, 0
            )

            try {
                // Try to retrieve style attribute and set the appropriate background accordingly
                setBackgroundByConstant(
                    attributes.getInt(
                        R.styleable.BrandedButton_buttonColor, ORANGE // Default orange
                    )
                )
            } finally {
                // Recycling in finally returns the TypedArray even if setting the background
                // throws.
                attributes.recycle()
            }
        }
    }

    /**
     * Each branch sets the text color as a side effect and yields the drawable passed to
     * setBackground. For example, buttonColor 2 gives klm_blue text on the blank blue accent
     * selector. An unknown value is logged and styled like ORANGE.
     */
    private fun setBackgroundByConstant(styleConst: Int) =
        setBackground(
            when (styleConst) {
                ORANGE -> {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    ContextCompat.getDrawable(context, R.drawable.button_branded_default_selector)
                }

                BLUE -> {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    ContextCompat.getDrawable(context, R.drawable.button_branded_blue_selector)
                }

                BLANK_BLUE_ACCENT -> {
                    setTextColor(ContextCompat.getColor(context, R.color.klm_blue))
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.button_branded_blank_blue_accent_selector
                    )
                }

                BLANK_WHITE_ACCENT -> {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.button_branded_blank_white_accent_selector
                    )
                }

                else -> {
                    Timber.e("Unsupported constant")
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    ContextCompat.getDrawable(context, R.drawable.button_branded_default_selector)
                }
            }
        ).also {
            // Centring runs after every background change, so any branch leaves the text centred.
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
        }
}

/*
 * Builds a settings row as a ConstraintLayout that inflates SettingItemBinding into itself and
 * fills the title, content and icon from the SettingItemView XML attributes. The init block needs
 * a fixed order: the binding must exist before initializeView, because its setters write into it,
 * and then the theme's selectableItemBackground is set as the background and the row is made
 * clickable so it shows touch feedback. The public setters pass text through setTextOrHide and
 * tint any image with klm_blue, so callers can change the row after inflation.
 */
package com.nortetix.mobile.houses.ui.overview.information

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.SettingItemBinding
import com.nortetix.mobile.houses.util.setTextOrHide

class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SettingItemBinding

    init {
        // Passing this as the parent adds the inflated views under this layout.
        binding = SettingItemBinding.inflate(LayoutInflater.from(context), this)
        initializeView(attrs)
        initializeRipple()
    }

    private fun initializeView(attrs: AttributeSet?) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        attrs?.let {
            val style = context.theme.obtainStyledAttributes(
                it,
                R.styleable.SettingItemView, 0, 0
            )
            try {
                setSettingsTitle(style.getString(R.styleable.SettingItemView_settingTitle))
                setSettingsContent(style.getString(R.styleable.SettingItemView_settingContent))

                // -1 is the fallback when settingImageSrc is not set, so no image is applied and
                // the layout's own image stays.
                val imageResource = style.getResourceId(R.styleable.SettingItemView_settingImageSrc, -1)
                if (imageResource != -1) {
                    setSettingsImageResource(imageResource)
                }

            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters throws.
                style.recycle()
            }
        }
    }

    private fun initializeRipple() {
        val out = TypedValue()
        // With resolveRefs set to true, resolveAttribute follows the theme attribute to the
        // drawable's resource id that setBackgroundResource expects.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, out, true)
        setBackgroundResource(out.resourceId)
        isClickable = true
    }

    fun setSettingsTitle(title: CharSequence?) {
        binding.settingTitle.setTextOrHide(title)
    }

    fun setSettingsTitle(title: Int) {
        binding.settingTitle.setTextOrHide(title)
    }

    fun setSettingsContent(content: CharSequence?) {
        binding.settingContent.setTextOrHide(content)
    }

    fun setSettingsContent(content: Int) {
        binding.settingContent.setTextOrHide(content)
    }

    fun setSettingsImageResource(drawableRes: Int) {
        // A null drawable leaves the current image.
        ContextCompat.getDrawable(context, drawableRes)?.let {
            // mutate() gives this drawable its own state, so tinting it does not change other
            // users of the same resource.
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.klm_blue))
            binding.settingImage.setImageDrawable(wrappedDrawable)
        }
    }
}

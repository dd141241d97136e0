/*
 * Checks the app's custom controls, built directly from attribute sets in a themed context: the
 * branded button's colours, the setting row's texts and icon, and the expandable text's
 * collapsing. Views are created against a bare activity wrapped in the app theme. Expandable texts
 * are attached to that activity and the looper is run, so that line counts are measured before the
 * asserts.
 */
package com.nortetix.mobile.houses.ui

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.overview.information.SettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlsTest {

    /**
     * A plain activity hosts the views; it gives the theme wrapper a real context and a window for
     * setContentView.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The app theme lets the controls resolve their theme attributes and styled colours.
     */
    private val context = ContextThemeWrapper(activity, R.style.Theme_Houses)

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /** Fill colour and text colour of [button] as it shows when enabled and not pressed. */
    private fun look(button: BrandedButton) =
        (button.background.current as GradientDrawable).color!!.defaultColor to button.currentTextColor

    @Test
    fun scanScreenButtonsTakeTheirLookFromButtonColor() {
        val scan = LayoutInflater.from(context).inflate(R.layout.fragment_scan_house, null)
        assertEquals(color(R.color.branded_orange) to color(R.color.white),
            look(scan.findViewById(R.id.scan_house_continue)))
        // A fill colour of zero means a transparent background, so the scan-again button shows
        // only blue text.
        assertEquals(0 to color(R.color.klm_blue), look(scan.findViewById(R.id.scan_house_scan_again)))
    }

    @Test
    fun brandedButtonBlueAndWhiteAccentAndUnknownValueFallingBackToOrange() {
        fun button(value: String) = BrandedButton(context, attrs(R.attr.buttonColor to value))
        assertEquals(color(R.color.klm_blue) to color(R.color.white), look(button("blue")))
        // The white-accent style has no fill at rest, only white text.
        assertEquals(0 to color(R.color.white), look(button("blank_white_accent")))
        val pressedWhite = button("blank_white_accent").apply { isPressed = true }
        // Setting isPressed changes the drawable state, so background.current now returns the
        // pressed layer and its fill.
        assertEquals(color(R.color.branded_white_accent_pressed), look(pressedWhite).first)
        // An integer no constant matches (200), as a layout could give through a reference.
        val unknown = button("@android:integer/config_shortAnimTime")
        assertEquals(color(R.color.branded_orange) to color(R.color.white), look(unknown))
    }

    @Test
    fun settingItemShowsItsAttributesAndHidesTextsItWasNotGiven() {
        val full = SettingItemView(context, attrs(
            R.attr.settingTitle to "@string/lay_settings_about",
            R.attr.settingContent to "Since 1952",
            R.attr.settingImageSrc to "@drawable/lay_ic_info"
        ))
        // The title is given as a string reference and is resolved to its text.
        assertEquals("About the houses", full.findViewById<TextView>(R.id.setting_title).text.toString())
        assertEquals("Since 1952", full.findViewById<TextView>(R.id.setting_content).text.toString())
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.setting_content).visibility)
        assertNotNull(full.findViewById<ImageView>(R.id.setting_image).drawable)

        val titleOnly = SettingItemView(context, attrs(R.attr.settingTitle to "Licenses"))
        // A missing content attribute hides that line, and a missing image attribute leaves the
        // icon empty.
        assertEquals(View.GONE, titleOnly.findViewById<View>(R.id.setting_content).visibility)
        assertNull(titleOnly.findViewById<ImageView>(R.id.setting_image).drawable)
        val contentOnly = SettingItemView(context, attrs(R.attr.settingContent to "Version 3.3.0"))
        // With no title given, the title line is hidden the same way.
        assertEquals(View.GONE, contentOnly.findViewById<View>(R.id.setting_title).visibility)
    }

    private fun expandable(text: String) = ExpandableTextView(context, attrs(
        R.attr.expandableText to text, R.attr.trimAfter to "3", R.attr.trimThreshold to "2",
        R.attr.expandText to "Read more", R.attr.collapseText to "Read less"
    )).also {
        // Attaching to the activity and idling lets the view lay out and count its lines, which
        // the collapse decision needs.
        activity.setContentView(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ExpandableTextView.tapToggle() {
        findViewById<View>(R.id.toggle_button_text).performClick()
        // Advancing 500 ms gives any delayed work started by the click time to finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun longTextCollapsesBehindItsToggleAndExpandsAndCollapsesOnTaps() {
        // Forty repeats run to far more than 3 lines, so the text collapses.
        val view = expandable("Every miniature house is modelled on a real building. ".repeat(40))
        val text = view.findViewById<TextView>(R.id.expandable_text)
        val toggle = view.findViewById<TextView>(R.id.toggle_button_text)
        assertEquals(View.VISIBLE, toggle.visibility)
        // Collapsed means maxLines equals trimAfter, which is 3.
        assertEquals(3, text.maxLines)
        assertEquals("Read more", toggle.text.toString())

        view.tapToggle()
        // Expanding removes the limit by setting maxLines to Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, text.maxLines)
        assertEquals("Read less", toggle.text.toString())

        view.tapToggle()
        assertEquals(3, text.maxLines)
        assertEquals("Read more", toggle.text.toString())
        // After collapsing again, the toggle stays visible for the next tap.
        assertEquals(View.VISIBLE, toggle.visibility)
    }

    @Test
    fun shortTextAndTextWithinTheThresholdShowWhole() {
        // One short line is under the limit, so there is no toggle and no line limit.
        val view = expandable("A canal house.")
        assertEquals(View.GONE, view.findViewById<View>(R.id.toggle_button_text).visibility)
        assertEquals(Int.MAX_VALUE, view.findViewById<TextView>(R.id.expandable_text).maxLines)

        // Five lines are exactly trimAfter 3 plus trimThreshold 2, and the test expects them to
        // show whole.
        view.setExpandableText("1\n2\n3\n4\n5")
        // Idling lets the new text be laid out, so lineCount is current.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, view.findViewById<TextView>(R.id.expandable_text).lineCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.toggle_button_text).visibility)
        assertEquals(Int.MAX_VALUE, view.findViewById<TextView>(R.id.expandable_text).maxLines)
    }
}

/*
 * Robolectric tests for the overview's Information tab, opened as a user opens it. The two
 * top-level helpers open the tab and tap a row, returning the intent the row started, and are
 * internal so other tests in the module can use them. Each test then builds the target screen from
 * that intent and checks what it shows: the licences list line by line against the raw
 * oss_libraries resource, and for text screens their title, body and closing by the toolbar's up
 * button. The mail row is also tried with activity checking switched on, so that no app resolves
 * it.
 */
package com.nortetix.mobile.houses.ui.overview.information

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.AboutActivity
import com.nortetix.mobile.houses.ui.HistoryActivity
import com.nortetix.mobile.houses.ui.LorroviaActivity
import com.nortetix.mobile.houses.ui.overview.OverviewActivity
import com.nortetix.mobile.houses.snackbarText
import com.nortetix.mobile.houses.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Opens the overview's Information tab as a user does and returns the overview. */
internal fun openInformationTab(): OverviewActivity {
    // setup() takes the activity through create, start, resume and visible.
    val overview = Robolectric.buildActivity(OverviewActivity::class.java).setup().get()
    overview.findViewById<View>(R.id.bottom_navigation_information).performClick()
    // The tab's content appears after the click, so the version row serves as the sign that it is
    // shown.
    waitUntil(message = "the Information tab") {
        overview.findViewById<View>(R.id.settings_version_name) != null
    }
    return overview
}

/** Taps the Information row [rowId] and returns the intent it started. */
internal fun tapInformationRow(overview: OverviewActivity, rowId: Int): Intent {
    overview.findViewById<View>(rowId).performClick()
    // Each call takes the next started intent off the shadow's queue, so rows tapped in turn each
    // yield their own intent.
    return shadowOf(overview).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InformationTest {

    @Test
    fun informationTabShowsVersionAndItsRowsOpenTheirScreens() {
        val overview = openInformationTab()
        val version = overview.findViewById<View>(R.id.settings_version_name)
        assertEquals("Version 3.3.0", version.findViewById<TextView>(R.id.setting_content).text.toString())
        // Debug options must stay hidden in this build.
        assertEquals(View.GONE, overview.findViewById<View>(R.id.settings_debug_options).visibility)

        val licences = Robolectric.buildActivity(
            OssLicensesMenuActivity::class.java, tapInformationRow(overview, R.id.settings_license)
        ).setup().get()
        // The licences screen's whole content is a single ListView, the content frame's first
        // child.
        val list = licences.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Same non-blank filter as the licences screen applies, so both lists should match entry
        // for entry.
        val libraries = overview.resources.openRawResource(R.raw.oss_libraries).bufferedReader()
            .readLines().filter { it.isNotBlank() }
        assertEquals(libraries, (0 until list.adapter.count).map { list.adapter.getItem(it) })

        assertTextScreen(tapInformationRow(overview, R.id.settings_about_houses), AboutActivity::class.java,
            R.string.about_title, R.string.about_text)
        assertTextScreen(tapInformationRow(overview, R.id.settings_history_houses), HistoryActivity::class.java,
            R.string.history_title, R.string.history_text)

        // For the feedback row only the target class is checked; the screen itself is not built.
        assertEquals(LorroviaActivity::class.java.name,
            tapInformationRow(overview, R.id.settings_share_feedback).component?.className)
    }

    @Test
    fun emailRowSendsAMailtoToSupportAndWithoutAMailAppShowsTheError() {
        val overview = openInformationTab()
        val mail = tapInformationRow(overview, R.id.settings_send_email)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertEquals("support@houses-app.example", mail.data?.schemeSpecificPart)
        assertEquals("Houses app for Android: feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // With checkActivities(true), starting an intent that no activity resolves throws instead
        // of being recorded, as on a device without a mail app; the tab must then show the common
        // error snackbar.
        shadowOf(overview.application).checkActivities(true)
        overview.findViewById<View>(R.id.settings_send_email).performClick()
        waitUntil(message = "the error message") { snackbarText(overview) == overview.getString(R.string.common_error_message) }
    }

    /** Follows [intent] into [screen]: its toolbar title, its text, and back closing it. */
    private fun assertTextScreen(intent: Intent, screen: Class<out Activity>, title: Int, text: Int) {
        assertEquals(screen.name, intent.component?.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar title and the body text come from the string resources passed in.
        assertEquals(activity.getString(title), toolbar.title.toString())
        assertEquals(activity.getString(text), activity.findViewById<TextView>(R.id.text).text.toString())
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .filterIsInstance<ImageButton>().single().performClick()
        // The toolbar's only ImageButton is its up button, and tapping it must finish the screen.
        assertTrue(activity.isFinishing)
    }
}

/*
 * Robolectric tests of the house detail screen, plus helpers that the gallery tests also use. Each
 * test first stores a change on a house through the repository (changeHouse) and then opens the
 * detail, either directly or by tapping the house's tile in the overview. It then drives the
 * screen's views: the count and removal, the favourite button, the opened or sealed choice, the
 * toolbar picture, share and the note. Results are checked both in the views and by reading the
 * house back from the repository. Sharing is verified end to end, from the chooser intent down to
 * the colour of the JPEG written to the external cache.
 */
package com.nortetix.mobile.houses.ui.detail

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.ui.gallery.GalleryActivity
import com.nortetix.mobile.houses.ui.overview.overview.HouseOverviewAdapter
import com.nortetix.mobile.houses.snackbarText
import com.nortetix.mobile.houses.startOverview
import com.nortetix.mobile.houses.updateHouse
import com.nortetix.mobile.houses.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The getter resolves the repository on every access, so each test uses the component of its own
 * application.
 */
private val repository get() = HousesApplication.appComponent.houseRepository()

/**
 * Blocks until the repository's first emission for the house.
 */
private fun house(number: Int): House = repository.getHouse(number).blockingFirst()

/** Waits for the bundled houses to be merged, then stores [change] on house [number]. */
private fun changeHouse(number: Int, change: House.() -> Unit) {
    // Eight is the number of bundled houses the overview tests list, so the update is only made
    // once all of them are stored.
    waitUntil(message = "the bundled houses") { repository.getAllHouses().blockingFirst().size == 8 }
    updateHouse(number, change)
}

/** Opens the detail of house [number] with [intent], by default the one the app itself builds. */
private fun openDetail(
    number: Int,
    intent: Intent = Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity::class.java)
        .putExtra("house", number)
): HouseDetailActivity {
    // setup() runs create, start and resume, so the activity has begun loading its house.
    val detail = Robolectric.buildActivity(HouseDetailActivity::class.java, intent).setup().get()
    // The name stays empty until the house has been bound, which marks the detail as loaded.
    waitUntil(message = "the detail of house $number") { detail.text(R.id.house_name).isNotEmpty() }
    return detail
}

/** Starts the overview, taps house [number] in the collection and opens the detail it starts. */
internal fun openDetailFromOverview(number: Int): HouseDetailActivity {
    val overview = startOverview()
    val list = overview.findViewById<RecyclerView>(R.id.recycler_view)
    // Recomputed on every call, because the adapter's list may be replaced while the test waits;
    // it is -1 until the house appears.
    val position = { (list.adapter as HouseOverviewAdapter).currentList.indexOfFirst { it.number == number } }
    waitUntil(message = "house $number in the collection") { position() >= 0 }
    // RecyclerView only creates view holders for laid-out positions, so the test scrolls first and
    // then waits for the tile to be bound.
    list.scrollToPosition(position())
    waitUntil(message = "the tile of house $number") { list.findViewHolderForAdapterPosition(position()) != null }
    list.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    // nextStartedActivity consumes the intent the shadow recorded for the tile click.
    val started = shadowOf(overview).nextStartedActivity
    assertEquals(HouseDetailActivity::class.java.name, started.component?.className)
    // The detail is opened with the exact intent the overview started, extras included.
    return openDetail(number, started)
}

private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Clicks the positive button of the confirmation dialog on screen. */
private fun confirm() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** Taps share in the toolbar of [activity] and returns the share intent inside the chooser it starts. */
internal fun share(activity: android.app.Activity): Intent {
    // FileProvider keeps the roots it has read in a static cache, while every Robolectric test has
    // its own cache directory: forget the roots an earlier test read.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Runs the share menu item's handler as a tap would.
    activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_share, 0)
    var chooser: Intent? = null
    // Each poll consumes a started intent, so the first non-null one is kept as the chooser.
    waitUntil(message = "the share chooser") {
        chooser = shadowOf(activity).nextStartedActivity
        chooser != null
    }
    // The actual send intent is nested inside the chooser as EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
    @Suppress("DEPRECATION")
    return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
}

/** The colour of the middle of the picture that [intent] shares through the app's FileProvider. */
internal fun sharedColour(intent: Intent): Int {
    val app = RuntimeEnvironment.getApplication()
    @Suppress("DEPRECATION")
    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    assertEquals(app.packageName, uri.authority)
    // The shared file is looked up by its last path segment directly under the external cache
    // directory.
    val bytes = File(app.externalCacheDir, uri.lastPathSegment!!).readBytes()
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    // Only the centre pixel is sampled, so edges and compression artefacts near borders do not
    // matter.
    return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
}

internal fun assertColourNear(expected: Int, actual: Int) {
    // Each of red, green and blue may differ by at most 8 and alpha is ignored, to allow for JPEG
    // loss; with an expected red channel of 0xc0 (192), 188 passes and 183 fails.
    val near = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) <= 8 }
    assertTrue("expected colour ${Integer.toHexString(expected)} but was ${Integer.toHexString(actual)}", near)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseDetailTest {

    /**
     * Both drawables are drawn at the same 48 by 48 ARGB size, so Bitmap.sameAs can compare them
     * pixel by pixel.
     */
    private fun render(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 48, 48)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    private fun HouseDetailActivity.sameIcon(id: Int, drawable: Int) =
        render(findViewById<ImageView>(id).drawable).sameAs(render(ContextCompat.getDrawable(this, drawable)!!))

    private fun HouseDetailActivity.checked(id: Int) = findViewById<RadioButton>(id).isChecked

    /** The colour a toolbar icon is drawn in. */
    private fun colourOf(icon: Drawable): Int {
        // The scan runs row by row from the top left and takes the first fully opaque pixel as the
        // icon's colour; first() throws if the icon has no opaque pixel.
        val pixels = IntArray(48 * 48).also { render(icon).getPixels(it, 0, 48, 0, 0, 48, 48) }
        return pixels.first { Color.alpha(it) == 255 }
    }

    @Test
    fun tapOnAHouseInTheOverviewShowsItsDetail() {
        // The count is stored before opening, so the detail must show it on first load.
        changeHouse(102) { amount = 2 }

        val detail = openDetailFromOverview(102)

        assertEquals("102", detail.text(R.id.house_number))
        assertEquals("Blue Door House", detail.text(R.id.house_name))
        assertTrue(detail.text(R.id.house_description).startsWith("A stately town house"))
        // The count may be bound after the name, so it is awaited separately.
        waitUntil(message = "the collected count") { detail.text(R.id.house_number_collected) == "2" }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.house_collected_icon).visibility)
        // Two copies show ic_check_all, while a single copy shows ic_check.
        assertTrue(detail.sameIcon(R.id.house_collected_icon, R.drawable.ic_check_all))
        // With open left as stored, the closed option is the checked one.
        assertTrue(detail.checked(R.id.house_closed_option))
        assertFalse(detail.checked(R.id.house_opened_option))
    }

    @Test
    fun removeOneAsksFirstThenLowersTheCountDownToHidden() {
        changeHouse(103) { amount = 2 }
        val detail = openDetail(103)
        waitUntil(message = "two copies") { detail.text(R.id.house_number_collected) == "2" }
        // The button's label depends on the count: "Remove one copy" above one, "Remove house" at
        // exactly one.
        assertEquals("Remove one copy", detail.text(R.id.house_delete_button))

        detail.findViewById<View>(R.id.house_delete_button).performClick()
        confirm()
        waitUntil(message = "one copy") { detail.text(R.id.house_number_collected) == "1" }
        assertTrue(detail.sameIcon(R.id.house_collected_icon, R.drawable.ic_check))
        assertEquals("Remove house", detail.text(R.id.house_delete_button))

        detail.findViewById<View>(R.id.house_delete_button).performClick()
        confirm()
        // The stored amount is awaited before the views, which follow the repository.
        waitUntil(message = "no copies") { house(103).amount == 0 }
        waitUntil(message = "the count hidden") {
            detail.findViewById<View>(R.id.house_collected_icon).visibility == View.GONE
        }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.house_delete_button).visibility)
    }

    @Test
    fun favouriteButtonTogglesWithASnackbarButOpeningShowsNone() {
        changeHouse(104) { favourite = true }
        val detail = openDetail(104)
        // The house is already a favourite on opening, yet no snackbar appears until the button is
        // tapped.
        assertNull(snackbarText(detail))

        detail.findViewById<View>(R.id.house_favourite_fab).performClick()
        waitUntil(message = "the removed snackbar") { snackbarText(detail) == "House 104 removed from your favourites" }
        assertFalse(house(104).favourite)

        detail.findViewById<View>(R.id.house_favourite_fab).performClick()
        waitUntil(message = "the added snackbar") { snackbarText(detail) == "House 104 added to your favourites" }
        assertTrue(house(104).favourite)
    }

    @Test
    fun openedOrSealedShowsTheStoredChoiceAndStoresATap() {
        changeHouse(105) { open = true }
        val detail = openDetail(105)
        waitUntil(message = "opened checked") { detail.checked(R.id.house_opened_option) }
        assertFalse(detail.checked(R.id.house_closed_option))

        // The tap goes to the click view laid over the option, not to the radio button itself.
        detail.findViewById<View>(R.id.house_closed_option_click_view).performClick()
        waitUntil(message = "sealed stored") { !house(105).open }
        waitUntil(message = "sealed checked") { detail.checked(R.id.house_closed_option) }
        assertFalse(detail.checked(R.id.house_opened_option))
    }

    @Test
    fun toolbarPictureOpensTheGalleryAndShareSendsThePictureWithNumberAndName() {
        val detail = openDetail(102)

        detail.findViewById<View>(R.id.toolbar_image).performClick()
        val gallery = shadowOf(detail).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component?.className)
        // The gallery intent carries the house number under the "house" extra.
        assertEquals(102, gallery.getIntExtra("house", -1))

        val sent = share(detail)
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/jpeg", sent.type)
        assertEquals("102 - Blue Door House", sent.getStringExtra(Intent.EXTRA_TEXT))
        // The receiving app needs read permission for the content URI in EXTRA_STREAM.
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The expected centre colour of house 102's shared picture.
        assertColourNear(0xffc0392b.toInt(), sharedColour(sent))
    }

    @Test
    fun pictureFromTheUnreachableImageServerKeepsThePlaceholderAndShareShowsTheError() {
        val detail = openDetail(1)
        // House 1's picture cannot be fetched, yet the placeholder drawable stays set.
        assertTrue(detail.findViewById<ImageView>(R.id.toolbar_image).drawable != null)

        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_share, 0)
        // The longer timeout leaves room for the failed image request to end before the error
        // snackbar appears.
        waitUntil(timeoutMs = 30_000, message = "the error snackbar") {
            snackbarText(detail) == detail.getString(R.string.common_error_message)
        }
        // A failed share starts no chooser.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun toolbarIconsBlendFromBlueToWhiteAsTheHeaderCollapses() {
        val detail = openDetail(102)
        val appBar = detail.findViewById<AppBarLayout>(R.id.app_bar_layout)
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        val background = detail.findViewById<View>(R.id.collapsing_toolbar_layout_background)
        val blue = ContextCompat.getColor(detail, R.color.klm_blue)

        // Collapsing without animation lets the state be read as soon as the background alpha
        // settles.
        appBar.setExpanded(false, false)
        // The background alpha reaching 1 marks the fully collapsed header.
        waitUntil(message = "the header collapsed") { background.alpha == 1f }
        assertEquals(Color.WHITE, colourOf(toolbar.navigationIcon!!))
        assertEquals(Color.WHITE, colourOf(toolbar.menu.findItem(R.id.menu_share).icon!!))

        appBar.setExpanded(true, false)
        waitUntil(message = "the header expanded") { background.alpha == 0f }
        assertEquals(blue, colourOf(toolbar.navigationIcon!!))
        assertEquals(blue, colourOf(toolbar.menu.findItem(R.id.menu_share).icon!!))
    }

    @Test
    fun noteIsWrittenOverTheDetailSavedShownAndDeletedAgain() {
        val detail = openDetailFromOverview(103)
        val tagline = detail.getString(R.string.houses_about_notes_tagline)
        // With no stored note, the note text shows the tagline.
        waitUntil(message = "the tagline") { detail.text(R.id.house_note_text) == tagline }

        detail.findViewById<View>(R.id.house_note_edit).performClick()
        val notes = { detail.supportFragmentManager.fragments.filterIsInstance<HouseDetailAddNoteFragment>() }
        waitUntil(message = "the note screen") { notes().size == 1 }
        val note = notes().single()
        // The note screen's view is added directly under the activity's root view.
        assertEquals(R.id.house_detail_activity_root, (note.requireView().parent as View).id)
        note.requireView().findViewById<EditText>(R.id.house_note_edit_text).setText("Bought at the fair")
        // The check item saves the note and closes the note screen.
        note.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_check, 0)

        waitUntil(message = "the note shown") { detail.text(R.id.house_note_text) == "Bought at the fair" }
        assertEquals(listOf<HouseDetailAddNoteFragment>(), notes())
        assertEquals("Bought at the fair", house(103).comment)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.house_note_delete).visibility)

        // Opened again, the field holds the stored note; back leaves it as it was.
        detail.findViewById<View>(R.id.house_note_text).performClick()
        waitUntil(message = "the stored note in the field") {
            notes().size == 1 && detail.findViewById<EditText>(R.id.house_note_edit_text).text.toString() == "Bought at the fair"
        }
        val noteToolbar = notes().single().requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until noteToolbar.childCount).map { noteToolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitUntil(message = "back on the detail") { notes().isEmpty() }

        detail.findViewById<View>(R.id.house_note_delete).performClick()
        confirm()
        waitUntil(message = "the tagline again") { detail.text(R.id.house_note_text) == tagline }
        // Deleting stores an empty comment, and the tagline comes back.
        assertEquals("", house(103).comment)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.house_note_delete).visibility)
    }
}

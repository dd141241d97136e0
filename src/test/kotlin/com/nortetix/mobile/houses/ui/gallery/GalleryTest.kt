/*
 * Robolectric tests of the picture gallery. The first test reaches the gallery the way a user
 * does, from the overview to the detail to a tap on the toolbar picture. It builds GalleryActivity
 * in steps to show that no picture is loaded before start. It then checks paging, the toolbar
 * toggle and that sharing sends the page currently in view, reusing the detail test's share and
 * colour helpers. The second test opens a house whose pictures all fail to load and waits for the
 * gallery to finish.
 */
package com.nortetix.mobile.houses.ui.gallery

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.detail.assertColourNear
import com.nortetix.mobile.houses.ui.detail.openDetailFromOverview
import com.nortetix.mobile.houses.ui.detail.sharedColour
import com.nortetix.mobile.houses.ui.detail.share
import com.nortetix.mobile.houses.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {

    /**
     * Null while the position has no bound view holder.
     */
    private fun RecyclerView.page(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView

    /**
     * False both when the page is missing and when its image is not visible.
     */
    private fun RecyclerView.shown(position: Int) =
        page(position)?.findViewById<View>(R.id.gallery_image)?.visibility == View.VISIBLE

    @Test
    fun galleryFromTheDetailShowsOnePagePerPictureTogglesTheToolbarAndSharesThePageInView() {
        val detail = openDetailFromOverview(102)
        detail.findViewById<View>(R.id.toolbar_image).performClick()
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(detail).nextStartedActivity)

        // Only create() is run, so the state before start can be checked.
        val gallery = controller.create().get()
        val pages = gallery.findViewById<RecyclerView>(R.id.gallery_recycler_view)
        val adapter = pages.adapter as GalleryAdapter
        assertEquals(3, adapter.itemCount)
        // House 102 has three pages, none of which has a drawable before the activity starts.
        assertTrue((0..2).all { adapter.getDrawableForPosition(it) == null })
        controller.start().resume().visible()
        waitUntil(message = "the three pictures") { (0..2).all { adapter.getDrawableForPosition(it) != null } }
        assertTrue(pages.shown(0))
        assertEquals(View.GONE, pages.page(0)!!.findViewById<View>(R.id.gallery_loader).visibility)
        // Each page fills the pager's width.
        assertEquals(pages.width, pages.page(0)!!.width)

        val toolbar = gallery.findViewById<View>(R.id.app_bar_layout)
        // Tapping the image hides the toolbar; a second tap shows it again.
        pages.page(0)!!.findViewById<View>(R.id.gallery_image).performClick()
        assertEquals(View.GONE, toolbar.visibility)
        pages.page(0)!!.findViewById<View>(R.id.gallery_image).performClick()
        assertEquals(View.VISIBLE, toolbar.visibility)

        pages.scrollToPosition(1)
        // Scrolling is awaited until page 1 is completely visible and its image shown, so share
        // picks that page.
        waitUntil(message = "the second picture in view") {
            (pages.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == 1 && pages.shown(1)
        }
        val sent = share(gallery)
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/jpeg", sent.type)
        // The expected colour is the second picture's, which differs from the colour the detail
        // shares for house 102.
        assertColourNear(0xff27ae60.toInt(), sharedColour(sent))
    }

    @Test
    fun galleryClosesWhenEveryPictureFails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java).putExtra("house", 47)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()

        // Every picture has to fail before the gallery closes, hence the long timeout.
        waitUntil(timeoutMs = 60_000, message = "the gallery to close") { gallery.isFinishing }
    }
}

/*
 * Runs the app from its launcher screen under Robolectric with native graphics, so real bitmaps
 * can be drawn. One test lets the splash delay pass and follows the intent it started into the
 * overview. It then waits for the bundled houses and four of their pictures and saves a
 * screenshot. The other test leaves the splash before the delay and checks that no screen was
 * started.
 */
package com.nortetix.mobile.houses

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.nortetix.mobile.houses.ui.SplashScreenActivity
import com.nortetix.mobile.houses.ui.overview.OverviewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherOpensOverviewListingTheBundledHouses() {
        val app = RuntimeEnvironment.getApplication()
        // The expected count comes from the same raw JSON resource the app ships, so adding houses
        // there needs no test change.
        val bundled = JSONObject(app.resources.openRawResource(R.raw.houses).bufferedReader().readText())
            .getJSONArray("houses").length()

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Advancing the main looper by 300 ms lets the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OverviewActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val overview = Robolectric.buildActivity(OverviewActivity::class.java, next).setup().get()
        val list = { overview.findViewById<RecyclerView>(R.id.recycler_view) }
        waitUntil(message = "the collection tab to list $bundled houses") {
            list().adapter?.itemCount == bundled
        }
        // Exactly four visible cells must show a decoded bitmap; fewer means their images are
        // still loading.
        waitUntil(message = "the bundled pictures") {
            (0 until list().childCount).count { list().getChildAt(it).findViewById<ImageView>(R.id.grid_house_image).drawable is BitmapDrawable } == 4
        }
        screenshot(overview.window.decorView, "overview.png")
    }

    @Test
    fun splashLeftWithBackBeforeItsDelayOpensNothing() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        splash.get().onBackPressed()
        // The splash is destroyed before the looper advances, so any start still pending would run
        // afterwards, and the assertion expects none.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}

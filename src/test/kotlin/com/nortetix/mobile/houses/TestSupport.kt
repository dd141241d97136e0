package com.nortetix.mobile.houses

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortetix.analytics.AnalyticsModule
import com.nortetix.mobile.houses.dagger.DaggerAppComponent
import com.nortetix.mobile.houses.dagger.HouseModule
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.ui.overview.OverviewActivity
import com.nortetix.mobile.houses.ui.overview.overview.HouseCategoriesOverviewFragment
import com.nortetix.mobile.houses.ui.overview.overview.HouseOverviewAdapter
import com.nortetix.mobile.houses.ui.overview.overview.HouseOverviewFragment
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.util.KEY_FILTER
import org.junit.Assert.fail
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Runs the main looper and lets the app's background threads (Room, RxJava) work until
 * [condition] holds, failing after [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 10_000, message: String = "condition", condition: () -> Boolean) {
    // Wall-clock deadline: real time passes while the background threads run.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs queued main-looper work on each pass; without it, posted results would never
        // arrive.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so a condition that turns true on the last pass still
        // succeeds.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $message")
        // Gives the background threads time between passes.
        Thread.sleep(20)
    }
}

/** Lays [root] out at phone size and writes what it draws to target/[name]. */
fun screenshot(root: View, name: String): File {
    val width = 480
    val height = 800
    // EXACTLY specs force 480 by 800, whatever size the views ask for.
    root.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    root.layout(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The directory comes from screenshot.outDir, defaulting to target. It is not created here, so
    // it must exist.
    val out = File(System.getProperty("screenshot.outDir", "target"), name)
    // PNG is lossless, so the quality of 100 has no effect.
    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return out
}

/** Starts the overview as the splash screen does and waits until the collection is listed. */
fun startOverview(): OverviewActivity {
    val overview = Robolectric.buildActivity(OverviewActivity::class.java).setup().get()
    // A non-empty list is enough here; the rest of the collection may still be loading.
    waitUntil(message = "the collection") { houseNumbers(overview, FilterType.COMPLETE_COLLECTION).isNotEmpty() }
    return overview
}

/** The page of the collection tabs that lists [filter]. */
fun page(overview: OverviewActivity, filter: FilterType): HouseOverviewFragment =
    overview.supportFragmentManager.fragments.filterIsInstance<HouseCategoriesOverviewFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<HouseOverviewFragment>()
        .single { it.requireArguments().get(KEY_FILTER) == filter }

/** The house numbers that the page of [filter] lists now. */
fun houseNumbers(overview: OverviewActivity, filter: FilterType): List<Int> {
    val list = page(overview, filter).view?.findViewById<RecyclerView>(R.id.recycler_view)
    // A missing view, an adapter of another type or no list yet all give an empty list.
    return (list?.adapter as? HouseOverviewAdapter)?.currentList.orEmpty().map { it.number }
}

/** Changes a stored house through the app's repository. */
fun updateHouse(number: Int, change: House.() -> Unit) {
    val repository = HousesApplication.appComponent.houseRepository()
    val house = repository.getHouse(number).blockingFirst()
    // apply changes the fetched object in place and writes that same object; blockingAwait waits
    // until the write is done.
    repository.updateHouse(house.apply(change)).blockingAwait()
}

/** The text of the snackbar showing in [activity], or null. */
fun snackbarText(activity: Activity): String? =
    activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/**
 * Rebuilds the app's component around a mock of Firebase Analytics, so that what the app logs
 * can be checked; call before the screens start.
 */
fun useMockAnalytics(): FirebaseAnalytics = mock(FirebaseAnalytics::class.java).also {
    // Replaces the app-wide component, so only screens started after this call are built with the
    // mock.
    HousesApplication.appComponent = DaggerAppComponent.builder()
        .analyticsModule(AnalyticsModule(it))
        .houseModule(HouseModule(RuntimeEnvironment.getApplication()))
        .build()
}

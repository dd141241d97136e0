/*
 * Robolectric tests that drive the house-scan flow from the overview's Add tab to the collection.
 * A picture built from the app's drawables is handed to the scan screen as if the camera had just
 * saved it. The outcome (one match, a choice among several, or no match) travels back to the
 * overview through results copied between shadow activities. Before each test a back camera is
 * registered, and after it CameraX is shut down. The helpers run in order: tapScan yields the
 * request, openScanScreen waits for the preview before handOver, and returnResult hands a finished
 * screen's result to its caller.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.houseNumbers
import com.nortetix.mobile.houses.snackbarText
import com.nortetix.mobile.houses.startOverview
import com.nortetix.mobile.houses.useMockAnalytics
import com.nortetix.mobile.houses.ui.overview.OverviewActivity
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanHouseTest {

    /**
     * A getter, so each read asks Robolectric for the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Robolectric's camera service stands in for the device's back camera. */
    @Before
    fun addBackCamera() {
        // A legacy-level back camera with its sensor turned 90 degrees, whose stream map lets the
        // streams CameraX binds find a supported size.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
            set(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().apply {
                    // Three formats with three sizes each give nine output entries, from 1920x1080
                    // down to 320x240.
                    listOf(BLOB, IMPLEMENTATION_DEFINED, YUV_420_888).forEach { format ->
                        listOf(Size(1920, 1080), Size(640, 480), Size(320, 240)).forEach { addOutputSize(format, it) }
                    }
                }.build()
            )
        }
        // Registers the camera under id "0" with the characteristics as filled in above.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** CameraX outlives a test; shut it down so that the next test finds its own camera. */
    @After
    fun shutDownCameraX() {
        // shutdown() returns a future; polling until it is done keeps the next test's camera from
        // being met by a provider that is still closing.
        val shutdown = ProcessCameraProvider.shutdown()
        waitUntil(message = "CameraX to shut down") { shutdown.isDone }
    }

    /** Opens the Add tab and taps the scan button; returns the request the overview started. */
    private fun tapScan(overview: OverviewActivity): Intent? {
        // Setting selectedItemId switches tabs as a tap would; the scan button only becomes
        // visible once that tab's content is shown, hence the wait below.
        overview.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.bottom_navigation_add_house
        val scanButton = overview.findViewById<View>(R.id.select_houses_ir_button)
        waitUntil(message = "the scan button") { scanButton.visibility == View.VISIBLE }
        scanButton.performClick()
        // Null when nothing was started for a result, as when the camera permission is missing and
        // the overview asks for it instead.
        return shadowOf(overview).nextStartedActivityForResult?.intent
    }

    /** A picture that is the average of [drawables], saved as the camera would save it. */
    private fun picture(vararg drawables: Int, draw: (Canvas) -> Unit = {}): Uri {
        // Every drawable is scaled to this same 200x280 canvas, so layers line up pixel for pixel.
        val bitmap = Bitmap.createBitmap(200, 280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawables.forEachIndexed { i, drawable ->
            val paint = Paint().apply { alpha = 255 / (i + 1) }
            canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(app.resources, drawable), 200, 280, true), 0f, 0f, paint)
        }
        // Runs after the drawables, so with none given it paints on an otherwise transparent
        // bitmap.
        draw(canvas)
        // Every call writes the same cache file, so a later picture replaces an earlier one.
        val file = File(app.cacheDir, "capture.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Scans [picture] on the scan screen that the overview's request opens. */
    private fun scan(request: Intent, picture: Uri): ScanHouseActivity {
        // Returns the scan activity after the picture has been handed over.
        return openScanScreen(request).also { handOver(it, picture) }
    }

    /**
     * Opens the scan screen and waits for the camera preview. The screen is shown before it
     * starts, as on a device, where the camera is bound after the preview is attached.
     */
    private fun openScanScreen(request: Intent): ScanHouseActivity {
        val scanActivity = Robolectric.buildActivity(ScanHouseActivity::class.java, request)
            .create().visible().start().resume().get()
        val preview = scanActivity.findViewById<PreviewView>(R.id.previewView)
        // The preview gains a child once it has something to show; waiting for it means the camera
        // is bound before any picture arrives.
        waitUntil(message = "the camera preview") { preview.childCount > 0 }
        return scanActivity
    }

    /** Hands the scan screen a picture that the camera saved. */
    private fun handOver(scanActivity: ScanHouseActivity, picture: Uri) =
        scanActivity.supportFragmentManager.fragments.filterIsInstance<ScanHouseFragment>().single()
            .onImageSaved(ImageCapture.OutputFileResults(picture))

    private fun returnResult(from: Activity, to: Activity, request: Intent) {
        // Delivers the result code and intent that from set into to's activity-result handling,
        // matched by the original request, since the separately built activities are not linked.
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    @Test
    fun pictureOfAHouseAddsThatHouse() {
        // With the permission granted, tapping scan starts the scan screen instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val overview = startOverview()
        val request = tapScan(overview)!!
        val scanActivity = scan(request, picture(R.drawable.front_103))

        val found = scanActivity.findViewById<View>(R.id.scan_house_information_success)
        // Recognition runs asynchronously, so the success panel is polled for.
        waitUntil(message = "a match") { found.visibility == View.VISIBLE }
        assertEquals("This looks like house 103.", scanActivity.findViewById<TextView>(R.id.scan_house_information_success_text).text.toString())
        scanActivity.findViewById<View>(R.id.scan_house_continue).performClick()
        // Continue sets the scan screen's result; the overview only sees it once it is passed on
        // here.
        returnResult(scanActivity, overview, request)

        // Exactly one collected house, 103, must be listed.
        waitUntil(message = "103 added") { houseNumbers(overview, FilterType.COLLECTED_HOUSES) == listOf(103) }
        assertEquals("House 103 added to your collection", snackbarText(overview))
    }

    @Test
    fun pictureMatchingTwoHousesIsChosenFromTheResults() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val overview = startOverview()
        val request = tapScan(overview)!!
        // A half-and-half blend of two fronts matches both houses, so the scan screen opens the
        // results screen instead of showing one match.
        val scanActivity = scan(request, picture(R.drawable.front_102, R.drawable.front_104))

        lateinit var resultsRequest: Intent
        waitUntil(message = "the results screen") {
            // The intent is kept on the poll that finds it, because reading
            // nextStartedActivityForResult takes it off the queue and a later read would come back
            // empty.
            shadowOf(scanActivity).nextStartedActivityForResult?.intent?.also { resultsRequest = it } != null
        }
        // Sorted because the extra's order may follow the scores.
        assertEquals(listOf(102, 104), resultsRequest.getIntegerArrayListExtra("scan_results")!!.sorted())
        val results = Robolectric.buildActivity(SelectHouseFromResultsActivity::class.java, resultsRequest).setup().get()
        val tiles = results.findViewById<RecyclerView>(R.id.select_house_recycler_view)
        // Tiles are bound asynchronously; the first house-number view shows the list is filled.
        waitUntil { tiles.findViewById<View>(R.id.result_house_number) != null }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.result_house_number)?.text == "104" }.performClick()
        // Choosing 104 sets the results screen's result, which the scan screen must receive before
        // it can finish with RESULT_OK.
        returnResult(results, scanActivity, resultsRequest)

        assertEquals(Activity.RESULT_OK, shadowOf(scanActivity).resultCode)
        returnResult(scanActivity, overview, request)
        waitUntil(message = "104 added") { houseNumbers(overview, FilterType.COLLECTED_HOUSES) == listOf(104) }
    }

    @Test
    fun scanAgainRestartsTheCaptureAndAnUnknownPictureIsNotRecognised() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val overview = startOverview()
        // A side view of 105 alone is expected to match, proving the capture works before scan
        // again is tried.
        val scanActivity = scan(tapScan(overview)!!, picture(R.drawable.left_105))
        val found = scanActivity.findViewById<View>(R.id.scan_house_information_success)
        waitUntil(message = "a match") { found.visibility == View.VISIBLE }
        // Scan again must hide the match and show the capture button again, checked at once with
        // no wait.
        scanActivity.findViewById<View>(R.id.scan_house_scan_again).performClick()
        assertEquals(View.GONE, found.visibility)
        assertEquals(View.VISIBLE, scanActivity.findViewById<View>(R.id.scan_house_button).visibility)

        // Ten dark grey vertical stripes, 10 pixels wide every 20, with no drawable underneath, so
        // the picture resembles no house.
        handOver(scanActivity, picture {
            val paint = Paint().apply { color = Color.DKGRAY }
            for (x in 0 until 200 step 20) it.drawRect(x.toFloat(), 0f, x + 10f, 280f, paint)
        })
        waitUntil(message = "the not recognised message") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.alert_house_image_not_recognized), dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
        // No results screen may be started for an unrecognised picture.
        assertNull(shadowOf(scanActivity).nextStartedActivityForResult)
        assertEquals(View.GONE, found.visibility)
    }

    @Test
    fun scanAnotherFromTheRecreatedResultsGoesBackToTheCapture() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanActivity = scan(tapScan(startOverview())!!, picture(R.drawable.front_102, R.drawable.front_104))
        lateinit var resultsRequest: Intent
        waitUntil(message = "the results screen") {
            shadowOf(scanActivity).nextStartedActivityForResult?.intent?.also { resultsRequest = it } != null
        }
        val results = Robolectric.buildActivity(SelectHouseFromResultsActivity::class.java, resultsRequest)
            .setup().recreate().get()
        assertEquals(1, results.findViewById<ViewGroup>(R.id.root).childCount)
        val tiles = results.findViewById<RecyclerView>(R.id.select_house_recycler_view)
        waitUntil { tiles.findViewById<View>(R.id.select_house_scan_another) != null }
        // Scan another cancels the results screen; the scan screen must stay open with its capture
        // button visible.
        tiles.findViewById<View>(R.id.select_house_scan_another).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(results).resultCode)
        returnResult(results, scanActivity, resultsRequest)
        assertEquals(View.VISIBLE, scanActivity.findViewById<View>(R.id.scan_house_button).visibility)
        assertEquals(false, scanActivity.isFinishing)
    }

    @Test
    fun captureButtonSendsItsEvent() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The returned mock stands in for the analytics the app logs through, so the event can be
        // verified.
        val firebaseAnalytics = useMockAnalytics()
        val request = tapScan(startOverview())!!
        // Only the capture button is tapped; no picture is handed over.
        openScanScreen(request).findViewById<View>(R.id.scan_house_button).performClick()
        verify(firebaseAnalytics).logEvent(eq("dhousebyscan_startcapture_clicked_button"), any())
    }

    @Test
    fun refusedCameraPermissionShowsTheSettingsSnackbar() {
        // No permission is granted, so tapping scan starts nothing and asks for the camera
        // permission; the null return is ignored.
        val overview = startOverview()
        tapScan(overview)
        val request = shadowOf(overview).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Answers the recorded request with a denial, as the system dialog would.
        overview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil(message = "the snackbar") { snackbarText(overview) == app.getString(R.string.permission_camera_explanation) }
    }

    private companion object {
        /** The camera service's own numbers for the JPEG, private and YUV output formats. */
        const val BLOB = 0x21
        const val IMPLEMENTATION_DEFINED = 0x22
        const val YUV_420_888 = 0x23
    }
}

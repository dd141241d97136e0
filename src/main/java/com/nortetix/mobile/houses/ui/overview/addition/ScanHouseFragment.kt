/*
 * Runs a back-camera preview, saves a captured JPEG to MediaStore, and sends the decoded picture
 * to image recognition off the main thread. Control flows from the capture button through
 * takePicture to onImageSaved or onError, then to onMatches. There, two remotely configured
 * thresholds decide between a confirmation panel, a chooser activity for several candidates, and a
 * "not recognised" dialog. A chosen or confirmed number reaches ScanHouseActivity.onResult. The
 * camera is bound asynchronously, so imageCapture and cameraProvider stay unset until the provider
 * future completes.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.common.util.concurrent.ListenableFuture
import com.imagerecognition.ImageRecognitionClient
import com.imagerecognition.RecognitionMatch
import com.nortetix.analytics.tagging.ActionAnalyticsEvent
import com.nortetix.analytics.tagging.AddByScanFunction
import com.nortetix.analytics.tagging.AddHouseByScanLocation
import com.nortetix.analytics.tagging.ButtonEventType
import com.nortetix.analytics.tagging.ClickedEvent
import com.nortetix.analytics.tagging.RestartCaptureFunction
import com.nortetix.analytics.tagging.StartCaptureFunction
import com.nortetix.mobile.houses.AR_COLLECTION
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentScanHouseBinding
import com.nortetix.mobile.houses.ui.overview.SELECTED_HOUSES_KEY
import com.nortetix.mobile.houses.util.SCAN_HIGH_THRESHOLD
import com.nortetix.mobile.houses.util.SCAN_LOW_THRESHOLD
import com.nortetix.mobile.houses.util.viewBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ScanHouseFragment : Fragment(), ImageCapture.OnImageSavedCallback {

  private var binding: FragmentScanHouseBinding by viewBinding()
  private var camera: Camera? = null
  /**
   * Set by startCamera, and read only inside the listener it registers.
   */
  private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
  private lateinit var cameraProvider: ProcessCameraProvider
  /**
   * Assigned in bindCameraPreview once the provider is ready; takePicture checks it first.
   */
  private lateinit var imageCapture: ImageCapture
  /**
   * Kept so onDestroyView can cancel a running recognition before its callbacks touch the
   * destroyed view.
   */
  private var recognition: Disposable? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentScanHouseBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }
    // "Scan again" only resets the panels to the capture state; it takes no picture by itself.
    binding.scanHouseScanAgain.setOnClickListener {
      restartCapture()
      HousesApplication.appComponent.analyticsRepository().sendEvent(
        ActionAnalyticsEvent(
          eventAnalyticsLocation = AddHouseByScanLocation,
          eventAnalyticsFunction = RestartCaptureFunction,
          eventAnalyticsEvent = ClickedEvent,
          eventAnalyticsEventType = ButtonEventType,
        )
      )
    }
    binding.scanHouseButton.apply {
      setOnClickListener {
        HousesApplication.appComponent.analyticsRepository().sendEvent(
          ActionAnalyticsEvent(
            eventAnalyticsLocation = AddHouseByScanLocation,
            eventAnalyticsFunction = StartCaptureFunction,
            eventAnalyticsEvent = ClickedEvent,
            eventAnalyticsEventType = ButtonEventType,
          )
        )
        takePicture()
      }
    }
    startCamera()
  }

  private fun startCamera() {
    val cameraSelector = CameraSelector.Builder()
      .requireLensFacing(CameraSelector.LENS_FACING_BACK)
      .build()
    // The listener runs after the future completes on the main executor, so get() returns without
    // blocking and binding happens on the main thread.
    cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    cameraProviderFuture.addListener({
      cameraProvider = cameraProviderFuture.get()
      bindCameraPreview(cameraProvider, cameraSelector)
    }, ContextCompat.getMainExecutor(requireContext().applicationContext))
  }

  private fun bindCameraPreview(cameraProvider: ProcessCameraProvider, cameraSelector: CameraSelector) {
    val preview = Preview.Builder().build()
    val previewView = binding.previewView
    preview.setSurfaceProvider(previewView.surfaceProvider)
    imageCapture = ImageCapture.Builder()
      .setTargetRotation(previewView.display.rotation)
      .build()
    // The use cases are bound to the activity's lifecycle rather than the fragment view's, so
    // CameraX opens and closes the camera with the host activity.
    camera = cameraProvider.bindToLifecycle(
      requireActivity(),
      cameraSelector, preview, imageCapture
    )
  }

  private fun takePicture() {
    // The camera may not be bound yet
    if (!::imageCapture.isInitialized) return
    // Results come back on the main thread through this fragment's onImageSaved or onError.
    imageCapture.takePicture(getImageOutputOptions(), ContextCompat.getMainExecutor(requireContext()), this)
  }

  private fun getImageOutputOptions(): ImageCapture.OutputFileOptions {
    val contentResolver = requireActivity().applicationContext.contentResolver
    val contentValues = ContentValues()
    // The name uses the current time in milliseconds, so each capture gets a separate MediaStore
    // entry.
    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}")
    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
    return ImageCapture.OutputFileOptions.Builder(
      contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
    ).build()
  }

  /**
   * The saved picture goes to image recognition against the house collection; a picture that
   * cannot be read counts as unrecognised.
   */
  override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
    Toast.makeText(requireContext(), "Image Saved", Toast.LENGTH_SHORT).show()
    val context = requireContext().applicationContext
    // With no URI there is nothing to decode, so the picture counts as unrecognised.
    val savedUri = outputFileResults.savedUri ?: return noHousesFound()
    // Decoding and search both run on a computation thread, and the result is delivered on the
    // main thread. Any exception on the way goes to the error lambda and shows the not-recognised
    // dialog.
    recognition = Single.fromCallable {
      // The use block closes the content stream once the bitmap is decoded.
      val picture = context.contentResolver.openInputStream(savedUri).use { BitmapFactory.decodeStream(it) }
      ImageRecognitionClient(context, AR_COLLECTION).search(picture)
    }
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(::onMatches) { noHousesFound() }
  }

  /**
   * A best match at or above the high threshold is the house found; otherwise the matches at or
   * above the low threshold are offered to choose from, and with none the picture is not
   * recognised.
   */
  private fun onMatches(matches: List<RecognitionMatch>) {
    val firebaseRepository = HousesApplication.appComponent.firebaseRepository()
    // A missing config value becomes 0, so with no high threshold stored, any best match scoring 0
    // or more is accepted directly.
    val highThreshold = firebaseRepository.getLong(SCAN_HIGH_THRESHOLD) ?: 0L
    val lowThreshold = firebaseRepository.getLong(SCAN_LOW_THRESHOLD) ?: 0L
    // This is null for an empty list, which then falls through to the empty results branch.
    val best = matches.maxByOrNull { it.score }
    // Item ids are used as house numbers. For example, with scores 90, 60 and 30, a high threshold
    // of 95 and a low threshold of 50, the first two ids go to the chooser. With a high threshold
    // of 80, the 90 match is accepted at once.
    val results = matches.filter { it.score >= lowThreshold }.map { it.itemId.toInt() }
    when {
      // The high check comes first, so a strong best match skips the chooser even when other
      // matches pass the low threshold.
      best != null && best.score >= highThreshold -> houseFound(best.itemId.toInt())
      results.isEmpty() -> noHousesFound()
      else -> startActivityForResult(
        Intent(requireContext(), SelectHouseFromResultsActivity::class.java)
          .putIntegerArrayListExtra(SCAN_RESULTS, ArrayList(results)),
        SELECT_HOUSE_FROM_RESULTS_REQUEST_CODE
      )
    }
  }

  /**
   * Disposing here drops a pending recognition result, so neither onMatches nor the dialog runs
   * after the view is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    recognition?.dispose()
  }

  override fun onError(exception: ImageCaptureException) {
    // A failed capture is logged and handled like an unrecognised picture.
    exception.printStackTrace()
    noHousesFound()
  }

  /**
   * Restores the prompt and capture button and hides the success panel, which is the reverse of
   * houseFound.
   */
  private fun restartCapture() {
    binding.scanHouseInformationSuccess.visibility = View.GONE
    binding.scanHouseInformation.visibility = View.VISIBLE
    binding.scanHouseButton.visibility = View.VISIBLE
  }

  private fun houseFound(houseNumber: Int) {
    binding.scanHouseInformation.visibility = View.GONE
    binding.scanHouseButton.visibility = View.GONE
    binding.scanHouseInformationSuccess.visibility = View.VISIBLE
    binding.scanHouseInformationSuccessText.text = resources.getString(
      R.string.scan_match_confirmation,
      houseNumber.toString()
    )
    // Each call replaces the listener, so Continue always reports the most recently found number.
    binding.scanHouseContinue.setOnClickListener {
      onResult(houseNumber)
    }
  }

  /**
   * Dismissing only closes the dialog; the capture controls stay visible, so the user can shoot
   * again.
   */
  private fun noHousesFound() {
    AlertDialog.Builder(requireContext())
      .setMessage(R.string.alert_house_image_not_recognized)
      .setPositiveButton(R.string.generic_alert_button_ok) { dialog, i ->
        dialog.dismiss()
      }.show()
  }

  /**
   * Reports only when hosted by ScanHouseActivity; in any other host, neither the analytics event
   * nor the result is sent.
   */
  private fun onResult(houseNumber: Int) {
    val activity = activity
    if (activity is ScanHouseActivity) {
      HousesApplication.appComponent.analyticsRepository().sendEvent(
        ActionAnalyticsEvent(
          eventAnalyticsLocation = AddHouseByScanLocation,
          eventAnalyticsFunction = AddByScanFunction,
          eventAnalyticsEvent = ClickedEvent,
          eventAnalyticsEventType = ButtonEventType,
          eventCustomTags = listOf("housenumber" to houseNumber.toString())
        )
      )
      activity.onResult(houseNumber)
    }
  }

  /**
   * Only an OK result from the chooser carries a house. A cancel, including the chooser finishing
   * at once with an empty list, resets the capture controls.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when {
      resultCode == Activity.RESULT_OK && requestCode == SELECT_HOUSE_FROM_RESULTS_REQUEST_CODE -> {
        data?.extras?.apply {
          // The chooser stores a single Int under this key, unlike the list ScanHouseActivity
          // returns. Bundle.getInt yields 0 when the key is absent, and a null data intent does
          // nothing.
          onResult(getInt(SELECTED_HOUSES_KEY))
        }
      }
      else -> {
        restartCapture()
      }
    }
  }
}

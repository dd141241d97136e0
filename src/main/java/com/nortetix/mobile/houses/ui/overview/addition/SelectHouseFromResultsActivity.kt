/*
 * Shows the candidate house numbers from a scan for the user to pick from. It reads them from the
 * SCAN_RESULTS extra and passes a copy to SelectHouseFromResultsFragment as arguments. It logs a
 * screen view first. onResult sends the pick back as a single Int under SELECTED_HOUSES_KEY.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nortetix.analytics.tagging.ScreenAnalyticsEvent
import com.nortetix.analytics.tagging.SelectHouseFromScanResultLocation
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.overview.SELECTED_HOUSES_KEY

class SelectHouseFromResultsActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing extra or list is treated the same as an empty one.
    val results = intent.extras
      ?.getIntegerArrayList(SCAN_RESULTS)?.toIntArray() ?: IntArray(0)
    // No result is set before finishing, so the caller gets the default RESULT_CANCELED and resets
    // its capture controls.
    if (results.isEmpty()) finish()
    else {
      HousesApplication.appComponent.analyticsRepository().sendEvent(
        ScreenAnalyticsEvent(eventAnalyticsLocation = SelectHouseFromScanResultLocation)
      )
      setContentView(R.layout.activity_select_house_from_results)
      // A new fragment is built on every create, but it is added only on the first one.
      val fragment = SelectHouseFromResultsFragment()
      val args = Bundle()
      args.putIntegerArrayList(SCAN_RESULTS, results.toCollection(ArrayList()))
      fragment.arguments = args
      // After a recreation the fragment manager has already restored the list fragment.
      if (savedInstanceState == null) supportFragmentManager.beginTransaction()
        .add(R.id.root, fragment)
        .commit()
    }
  }

  fun onResult(houseNumber: Int) {
    val data = Intent()
    data.putExtra(SELECTED_HOUSES_KEY, houseNumber)
    setResult(Activity.RESULT_OK, data)
    finish()
  }
}

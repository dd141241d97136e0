/*
 * Hosts the scan screen and reports its outcome: a back press returns RESULT_CANCELED, while
 * onResult, called by ScanHouseFragment, returns RESULT_OK with the one house number wrapped in an
 * integer list under SELECTED_HOUSES_KEY, then finishes.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.overview.SELECTED_HOUSES_KEY

class ScanHouseActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_scan_house)
  }

  override fun onBackPressed() {
    setResult(Activity.RESULT_CANCELED)
    super.onBackPressed()
  }

  fun onResult(houseNumber: Int) {
    val data = Intent()
    data.putIntegerArrayListExtra(SELECTED_HOUSES_KEY, arrayListOf(houseNumber))
    setResult(Activity.RESULT_OK, data)
    finish()
  }
}

/*
 * Hosts the three-page overview screen, where a bottom navigation bar drives a view pager fed by
 * OverviewActivityFragmentPagerAdapter and each tab switch logs a screen analytics event. House
 * numbers arrive through onActivityResult or addHouses. They are passed to OverviewViewModel to be
 * counted, the pager jumps to the collection tab, and a snackbar confirms the addition. Back
 * presses go first to the house categories fragment.
 */
package com.nortetix.mobile.houses.ui.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.nortetix.analytics.tagging.AddHouseManuallyLocation
import com.nortetix.analytics.tagging.InformationLocation
import com.nortetix.analytics.tagging.OverviewLocation
import com.nortetix.analytics.tagging.ScreenAnalyticsEvent
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.ActivityMainBinding
import com.nortetix.mobile.houses.ui.overview.overview.HouseCategoriesOverviewFragment
import com.nortetix.mobile.houses.util.showCommonSnackBar
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

class OverviewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use, so calling goToBottomNavigationItem or addHouses
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Built on first use. ViewModelProvider returns the same instance across configuration
     * changes, so pending repository work survives rotation.
     */
    private val viewModel: OverviewViewModel by lazy {
        ViewModelProvider(
            this,
            OverviewViewModel.OverviewViewModelFactory()
        ).get(OverviewViewModel::class.java)
    }

    private val viewPagerAdapter: OverviewActivityFragmentPagerAdapter by lazy {
        OverviewActivityFragmentPagerAdapter(
            supportFragmentManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering the listener before attaching the adapter means selections made later
        // through selectedItemId always reach the pager.
        setupBottomNavigation()
        binding.viewPager.adapter = viewPagerAdapter

        // Initialise the appcenter at this point with which features from your app you want to use.
        AppCenter.start(
            application,
            APP_CENTER_KEY,
            Analytics::class.java,
            Crashes::class.java
        )
    }

    private fun setupBottomNavigation() {
        // Menu ids map to pager positions 0, 1 and 2, matching the order in which the adapter
        // creates its pages.
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.bottom_navigation_collection -> {
                    HousesApplication.appComponent.analyticsRepository().sendEvent(ScreenAnalyticsEvent(OverviewLocation))
                    binding.viewPager.currentItem = 0
                }
                R.id.bottom_navigation_add_house -> {
                    HousesApplication.appComponent.analyticsRepository().sendEvent(ScreenAnalyticsEvent(AddHouseManuallyLocation))
                    binding.viewPager.currentItem = 1
                }
                R.id.bottom_navigation_information -> {
                    HousesApplication.appComponent.analyticsRepository().sendEvent(ScreenAnalyticsEvent(InformationLocation))
                    binding.viewPager.currentItem = 2
                }
                else -> return@setOnNavigationItemSelectedListener false
            }
            // Returning true lets the bar show the item as selected, while unknown ids return
            // false and leave the selection unchanged.
            return@setOnNavigationItemSelectedListener true
        }
    }


    override fun onBackPressed() {
        var consumed = false
        // Every HouseCategoriesOverviewFragment in the manager is asked, and consumed keeps only
        // the answer from the last one visited.
        supportFragmentManager.fragments.forEach {
            if (it is HouseCategoriesOverviewFragment) {
                consumed = it.onBackPressed()
            }
        }
        if (!consumed) {
            super.onBackPressed()
        }
    }

    fun goToBottomNavigationItem(item: Int) {
        // Setting selectedItemId fires the navigation listener, so this both moves the pager and
        // sends the analytics event.
        binding.bottomNavigation.selectedItemId = item
    }

    fun addHouses(vararg houseNumbers: Int) {
        if (houseNumbers.isNotEmpty()) {
            viewModel.addHouses(*houseNumbers)
            // Goes through the listener, so it also logs OverviewLocation and shows page 0.
            binding.bottomNavigation.selectedItemId = R.id.bottom_navigation_collection
            supportFragmentManager.fragments.forEach {
                if (it is HouseCategoriesOverviewFragment) {
                    // Skips fragments not attached to the activity, whose navigation calls would
                    // have no host.
                    if (it.isAdded) {
                        it.navigateToMyCollection()
                    }
                }
            }
            // For example, addHouses(7) shows the singular message with 7, the house number, while
            // addHouses(3, 5) shows the plural message with 2, the count.
            val messageId =
                if (houseNumbers.size > 1) R.string.information_multiple_houses_added_plural else R.string.information_specific_house_added_singular
            val number = when {
                houseNumbers.size > 1 -> houseNumbers.size
                houseNumbers.isNotEmpty() -> houseNumbers[0]
                else -> 0
            }
            binding.rootCoordinatorLayout.showCommonSnackBar(
                messageId,
                arrayOf(number),
                Snackbar.LENGTH_LONG
            )
        }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // check if the request code is the same as what is passed here
        if (requestCode == SELECT_HOUSES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty list, and addHouses ignores empty input, so no
            // snackbar appears.
            val selectedHouseNumbers =
                data?.getIntegerArrayListExtra(SELECTED_HOUSES_KEY) ?: arrayListOf()
            addHouses(*selectedHouseNumbers.toIntArray())
        }
    }
}

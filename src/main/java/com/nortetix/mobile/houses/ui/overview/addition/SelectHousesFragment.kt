/*
 * Lets the user pick houses from a grid or by scanning, and passes the chosen numbers to the
 * hosting OverviewActivity. A tap on a grid item goes through the adapter to the view model's
 * toggleNumber. Each new SelectHousesFragmentState from houseSelectedLiveData then refreshes the
 * list and both buttons. The scan button checks the camera permission and asks for it if it is
 * missing; once it is granted, ScanHouseActivity is started for a result. The numbers that
 * activity returns under SELECTED_HOUSES_KEY go to addHouses, while a confirmed manual selection
 * is cleared in the view model before it is added.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.nortetix.analytics.tagging.ActionAnalyticsEvent
import com.nortetix.analytics.tagging.AddHouseByScanLocation
import com.nortetix.analytics.tagging.AddHouseManuallyLocation
import com.nortetix.analytics.tagging.AddManuallyFunction
import com.nortetix.analytics.tagging.ButtonEventType
import com.nortetix.analytics.tagging.ClickedEvent
import com.nortetix.analytics.tagging.ScreenAnalyticsEvent
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentSelectHouseBinding
import com.nortetix.mobile.houses.providers.SharedPreferencesProvider
import com.nortetix.mobile.houses.ui.overview.OverviewActivity
import com.nortetix.mobile.houses.ui.overview.SELECTED_HOUSES_KEY
import com.nortetix.mobile.houses.ui.overview.SELECT_HOUSES_REQUEST_CODE
import com.nortetix.mobile.houses.ui.overview.overview.DEFAULT_NUMBER_COLUMNS_PHONE
import com.nortetix.mobile.houses.ui.overview.overview.DEFAULT_NUMBER_COLUMNS_TABLET
import com.nortetix.mobile.houses.ui.overview.overview.GridSpacingItemDecoration
import com.nortetix.mobile.houses.util.KEY_COLUMN_NUMBER
import com.nortetix.mobile.houses.util.getDPinPixels
import com.nortetix.mobile.houses.util.isTablet
import com.nortetix.mobile.houses.util.viewBinding

internal class SelectHousesFragment : Fragment() {

    private var binding: FragmentSelectHouseBinding by viewBinding()
    /**
     * Scoped to this fragment and built through its own factory, so the selection survives
     * configuration changes for as long as the fragment does.
     */
    internal val viewModel: SelectHousesViewModel by lazy {
        ViewModelProvider(this, SelectHousesViewModel.SelectHousesViewModelFactory())
            .get(SelectHousesViewModel::class.java)
    }
    /**
     * Spacing is 1 dp converted to pixels, and it must use the same column count as the layout
     * manager.
     */
    private val gridItemDecoration by lazy {
        GridSpacingItemDecoration(columns, resources.getDPinPixels(1.0f).toInt())
    }

    /**
     * A click only toggles the number in the view model; the grid redraws when the resulting state
     * reaches the observer, which submits the new list.
     */
    private val adapter by lazy {
        SelectHousesAdapter {
            viewModel.toggleNumber(it)
        }
    }

    /**
     * Like the decoration, this reads columns on first access in onViewCreated, which fixes the
     * column count for the life of this fragment instance.
     */
    private val gridLayoutManager by lazy { GridLayoutManager(context, columns) }

    // Tablets always use the tablet column count, otherwise the user's saved column count is used
    private val columns by lazy {
        // Falls back to the phone column count when the fragment has no activity, because reading
        // preferences needs the application.
        val savedPreferenceColumnCount: Int = if (activity != null) {
            // A missing saved value also gives the phone default.
            SharedPreferencesProvider(requireActivity().application).getSharedPreferences()
                .getInt(KEY_COLUMN_NUMBER, DEFAULT_NUMBER_COLUMNS_PHONE)
        } else {
            DEFAULT_NUMBER_COLUMNS_PHONE
        }
        val isTablet = if (context != null) requireContext().isTablet() else false
        if (isTablet) DEFAULT_NUMBER_COLUMNS_TABLET else savedPreferenceColumnCount
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = FragmentSelectHouseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter, layout manager and spacing are attached once, before any state is observed and
        // submitted.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(gridItemDecoration)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.selectHousesIrButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startScanActivity()
            } else {
                // The fragment's own requestPermissions is used so the answer comes back to
                // onRequestPermissionsResult below.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
            }
        }

        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        viewModel.houseSelectedLiveData.observe(this, Observer { selectHousesViewState ->
            selectHousesViewState?.let { state ->
                val selectedHouseNumbers: List<Int> = state.selectedHouseNumbers
                // Together with the next line, exactly one of the two buttons is visible: the add
                // button when at least one house is selected, the scan button otherwise.
                binding.selectHousesButton.visibility = if (selectedHouseNumbers.isNotEmpty()) View.VISIBLE else View.GONE
                // The scan button shows only while nothing is selected.
                binding.selectHousesIrButton.visibility = if (selectedHouseNumbers.isEmpty()) View.VISIBLE else View.GONE
                // For example, three selected houses give the plural text filled with "3", and one
                // gives the singular text.
                binding.selectHousesButton.text = if (selectedHouseNumbers.size > 1) {
                    resources.getString(R.string.notification_add_house_plural, selectedHouseNumbers.size.toString())
                } else {
                    resources.getString(R.string.notification_add_house_singular)
                }
                // Rebound on every emission so the click acts on this state's selection.
                binding.selectHousesButton.setOnClickListener {
                    if (activity is OverviewActivity) {
                        // Tags pair each selected house's position with its number; selected
                        // houses 4 and 7 give ("0","4") and ("1","7"). If the host is not an
                        // OverviewActivity, the click does nothing.
                        HousesApplication.appComponent.analyticsRepository().sendEvent(
                            ActionAnalyticsEvent(
                                eventAnalyticsLocation = AddHouseManuallyLocation,
                                eventAnalyticsFunction = AddManuallyFunction,
                                eventAnalyticsEvent = ClickedEvent,
                                eventAnalyticsEventType = ButtonEventType,
                                eventCustomTags = state.selectHouseStates.filter { it.selected }
                                    .mapIndexed{ index, house -> Pair(index.toString(), house.houseNumber.toString()) }
                            )
                        )
                        // selectedHouseNumbers was read before the reset, so the cleared selection
                        // still passes the chosen numbers on.
                        viewModel.resetSelection()
                        (activity as OverviewActivity).addHouses(*selectedHouseNumbers.toIntArray())
                    }
                }
                adapter.submitList(state.selectHouseStates)
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (!grantResults.isNotEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNoPermissionSnackbar()
            } else {
                startScanActivity()
            }
        }
    }

    private fun showNoPermissionSnackbar() {
        // The action opens this app's details page in system settings, where the permission can be
        // granted by hand.
        Snackbar.make(binding.selectHouseRoot, R.string.permission_camera_explanation, Snackbar.LENGTH_LONG)
            .setAction(R.string.permission_settings) {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity?.packageName}")
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }.show()
    }

    private fun startScanActivity() {
        // The screen event is sent before launch, whether or not the scan returns anything.
        HousesApplication.appComponent.analyticsRepository().sendEvent(
            ScreenAnalyticsEvent(AddHouseByScanLocation)
        )
        // The request code must match the check in onActivityResult.
        startActivityForResult(Intent(activity, ScanHouseActivity::class.java), SELECT_HOUSES_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_HOUSES_REQUEST_CODE) {
            if (activity is OverviewActivity) {
                // If the result has no extras or no list, addHouses is called with no numbers.
                val houseNumbers = data?.extras?.getIntegerArrayList(SELECTED_HOUSES_KEY)?.toIntArray()
                (activity as OverviewActivity).addHouses(*houseNumbers ?: intArrayOf())
            }
        }
    }
}

/*
 * Shows the house overview screen: a tab pager of five filtered house lists, a toolbar that
 * switches the lists between grid and list layout, and a search toolbar that takes the toolbar's
 * place. Grid mode and the search query go to an activity-scoped view model rather than to the
 * pages directly. The view is built in onCreateView, then onViewCreated wires the pager, the menu
 * and the search field in that order, and the lazy members are first read there, once the fragment
 * is attached. onBackPressed and navigateToMyCollection are the public entry points for the host.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nortetix.analytics.tagging.ActionAnalyticsEvent
import com.nortetix.analytics.tagging.ClickedEvent
import com.nortetix.analytics.tagging.CloseSearchFunction
import com.nortetix.analytics.tagging.GridToListFunction
import com.nortetix.analytics.tagging.ListToGridFunction
import com.nortetix.analytics.tagging.MenuItemEventType
import com.nortetix.analytics.tagging.OpenSearchFunction
import com.nortetix.analytics.tagging.OverviewLocation
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentRecyclerviewBinding
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.util.hideKeyboardInput
import com.nortetix.mobile.houses.util.setVisibilityByBoolean
import com.nortetix.mobile.houses.util.showKeyboardInput
import com.nortetix.mobile.houses.util.viewBinding

class HouseCategoriesOverviewFragment : Fragment() {

    /**
     * Set in onCreateView; every other method here reads it, so they rely on being called while
     * the view exists.
     */
    private var binding by viewBinding<FragmentRecyclerviewBinding>()

    /**
     * Tab order comes from this list, and navigateToMyCollection looks positions up in it; the
     * strings are read lazily because resources need an attached fragment.
     */
    private val pages by lazy {
        listOf(
            FilterType.COMPLETE_COLLECTION to resources.getString(R.string.filter_complete_collection),
            FilterType.COLLECTED_HOUSES to resources.getString(R.string.filter_my_houses),
            FilterType.FAVOURITE_HOUSES to resources.getString(R.string.filter_my_favourites),
            FilterType.MISSING_HOUSES to resources.getString(R.string.collection_missing_houses_screen_title),
            FilterType.DUPLICATE_HOUSES to resources.getString(R.string.filter_duplicates),
        )
    }

    /**
     * Uses childFragmentManager, so the page fragments are nested under this fragment and follow
     * its lifecycle.
     */
    private val fragmentAdapter by lazy {
        HouseCategoriesOverviewAdapter(childFragmentManager, pages)
    }

    /**
     * Scoped to the activity, so any fragment of that activity asking for this class gets the same
     * instance and sees the grid and query changes made here.
     */
    private val houseOverviewViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HouseOverviewViewModel.HouseOverviewViewModelFactory(
                application = (requireActivity().application as HousesApplication)
            ),
        ).get(HouseOverviewViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupToolbar()
        // Once for each view, so each search field has a single TextWatcher.
        setupSearchBar()
    }

    override fun onResume() {
        super.onResume()
        // Text still present when the fragment resumes reopens the search toolbar so the active
        // query is not hidden; this also resends the open-search analytics event.
        if (binding.searchToolbarEditText.text.toString().isNotEmpty()) {
            toggleSearchToolbar(true)
        }
    }

    private fun setupAdapter() {
        binding.viewPager.adapter = fragmentAdapter
        // Tab labels come from the adapter's getPageTitle, one tab per page.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun navigateToMyCollection() {
        val position = fragmentAdapter.getPositionForFilterType(FilterType.COLLECTED_HOUSES)
        // Does nothing when COLLECTED_HOUSES is not among the pages, since the adapter then
        // returns -1.
        if (position != -1) {
            binding.viewPager.currentItem = position
        }
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.activity_main_toolbar_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_grid -> {
                    HousesApplication.appComponent.analyticsRepository().sendEvent(
                        ActionAnalyticsEvent(
                            eventAnalyticsLocation = OverviewLocation,
                            eventAnalyticsFunction = ListToGridFunction,
                            eventAnalyticsEvent = ClickedEvent,
                            eventAnalyticsEventType = MenuItemEventType,
                        )
                    )
                    // Only the item that switches to the other layout stays visible, so in grid
                    // mode the list item shows and the grid item is hidden.
                    binding.toolbar.menu.findItem(R.id.menu_grid).isVisible = false
                    binding.toolbar.menu.findItem(R.id.menu_list).isVisible = true
                    houseOverviewViewModel.enableGrid(true)
                    // True marks the click as handled; unknown items return false below.
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_list -> {
                    HousesApplication.appComponent.analyticsRepository().sendEvent(
                        ActionAnalyticsEvent(
                            eventAnalyticsLocation = OverviewLocation,
                            eventAnalyticsFunction = GridToListFunction,
                            eventAnalyticsEvent = ClickedEvent,
                            eventAnalyticsEventType = MenuItemEventType,
                        )
                    )
                    binding.toolbar.menu.findItem(R.id.menu_grid).isVisible = true
                    binding.toolbar.menu.findItem(R.id.menu_list).isVisible = false
                    houseOverviewViewModel.enableGrid(false)
                    return@setOnMenuItemClickListener true
                }

                R.id.menu_search -> {
                    toggleSearchToolbar(true)
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    private fun setupSearchBar() {
        binding.searchToolbar.setNavigationOnClickListener {
            toggleSearchToolbar(false)
        }
        // Runs after every edit, including the clear done by toggleSearchToolbar(false):
        // setText(null) leaves an empty field, so applyQuery receives an empty string when search
        // closes.
        binding.searchToolbarEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    houseOverviewViewModel.applyQuery(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Hide the keyboard when a search query is submitted
        binding.searchToolbarEditText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (textView as? EditText)?.run(EditText::hideKeyboardInput)
                // Consumes only the search action; other editor actions return false and keep
                // their default handling.
                true
            } else {
                false
            }
        }
    }

    private fun toggleSearchToolbar(show: Boolean) {
        // The search toolbar and the main toolbar with its tabs are always shown opposite each
        // other.
        binding.searchToolbar setVisibilityByBoolean show
        binding.toolbar setVisibilityByBoolean !show
        binding.tabLayout setVisibilityByBoolean !show
        if (show) {
            // Swiping is off while searching, so the page cannot change under the open search
            // field.
            binding.viewPager.swipingEnabled = false
            binding.searchToolbarEditText.showKeyboardInput()
            // The event is sent on every call, even when the search toolbar was already open.
            HousesApplication.appComponent.analyticsRepository().sendEvent(
                ActionAnalyticsEvent(
                    eventAnalyticsLocation = OverviewLocation,
                    eventAnalyticsFunction = OpenSearchFunction,
                    eventAnalyticsEvent = ClickedEvent,
                    eventAnalyticsEventType = MenuItemEventType,
                )
            )
        } else {
            binding.viewPager.swipingEnabled = true
            // Clearing the text triggers the TextWatcher, which resets the view model's query to
            // an empty string.
            binding.searchToolbarEditText.setText(null)
            binding.searchToolbarEditText.hideKeyboardInput()
            HousesApplication.appComponent.analyticsRepository().sendEvent(
                ActionAnalyticsEvent(
                    eventAnalyticsLocation = OverviewLocation,
                    eventAnalyticsFunction = CloseSearchFunction,
                    eventAnalyticsEvent = ClickedEvent,
                    eventAnalyticsEventType = MenuItemEventType,
                )
            )
        }
    }

    //True when the search toolbar was closed and back navigation should stop
    fun onBackPressed(): Boolean {
        // The search toolbar's visibility is the only record of whether search is open.
        return if (binding.searchToolbar.visibility == View.VISIBLE) {
            toggleSearchToolbar(false)
            true
        } else false
    }
}

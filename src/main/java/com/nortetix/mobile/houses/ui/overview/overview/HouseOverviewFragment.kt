/*
 * Shows one filtered list of houses in a RecyclerView and a state view in place of an empty list.
 * onCreateView inflates the binding, and onViewCreated attaches the adapter in grid mode before it
 * starts observing the view model's state for this fragment's filter type. Each state first goes
 * to updateAdapter, which swaps the layout manager and item decoration when the grid flag changes
 * and then submits the houses. It then goes to updateOverview, which picks the empty-state view. A
 * tap opens the detail screen, and a long press opens a dialog whose options change the house
 * through the same view model.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortetix.analytics.tagging.ActionAnalyticsEvent
import com.nortetix.analytics.tagging.ButtonEventType
import com.nortetix.analytics.tagging.ClickHouseFunction
import com.nortetix.analytics.tagging.ClickedEvent
import com.nortetix.analytics.tagging.LongPressEvent
import com.nortetix.analytics.tagging.OverviewLocation
import com.nortetix.analytics.tagging.PopUpMenuEventType
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.FragmentHouseCollectionPageBinding
import com.nortetix.mobile.houses.providers.SharedPreferencesProvider
import com.nortetix.mobile.houses.ui.HouseOverviewState
import com.nortetix.mobile.houses.ui.LongPressDialogFragment
import com.nortetix.mobile.houses.ui.LongPressOption
import com.nortetix.mobile.houses.ui.detail.HouseDetailActivity
import com.nortetix.mobile.houses.ui.analyticsName
import com.nortetix.mobile.houses.ui.overview.OverviewActivity
import com.nortetix.mobile.houses.ui.state.CompleteCollectionState
import com.nortetix.mobile.houses.ui.state.EmptyCollectionState
import com.nortetix.mobile.houses.ui.state.EmptyDuplicatesState
import com.nortetix.mobile.houses.ui.state.EmptyFavouritesState
import com.nortetix.mobile.houses.ui.state.EmptySearchState
import com.nortetix.mobile.houses.ui.state.LoadingState
import com.nortetix.mobile.houses.ui.state.StateView
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.util.KEY_COLUMN_NUMBER
import com.nortetix.mobile.houses.util.KEY_FILTER
import com.nortetix.mobile.houses.util.KEY_HOUSE
import com.nortetix.mobile.houses.util.getDPinPixels
import com.nortetix.mobile.houses.util.isTablet
import com.nortetix.mobile.houses.util.viewBinding

class HouseOverviewFragment : Fragment() {
    /**
     * The arguments must hold a FilterType under KEY_FILTER. The cast is not nullable, so a
     * missing value throws on first access.
     */
    private val filterType: FilterType by lazy {
        arguments?.get(KEY_FILTER) as FilterType
    }
    // A layout manager serves one recycler view, so each view gets new ones.
    private val linearLayoutManager: LinearLayoutManager
        get() = LinearLayoutManager(context)
    /**
     * The column count comes from the lazy columns value, so every grid manager built during this
     * fragment's life uses the same count.
     */
    private val gridLayoutManager: GridLayoutManager
        get() = GridLayoutManager(context, columns)

    /**
     * The view model is scoped to the activity, so fragments built this way in the same activity
     * share one instance. Being lazy, it first needs the fragment to be attached.
     */
    private val viewModel: HouseOverviewViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HouseOverviewViewModel.HouseOverviewViewModelFactory(requireActivity().application as HousesApplication)
        )[HouseOverviewViewModel::class.java]
    }
    private var binding: FragmentHouseCollectionPageBinding by viewBinding()

    /**
     * Created once and reused on every swap back to list mode. setupAdapter gives it its divider
     * drawable.
     */
    private val listItemDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(
            activity,
            DividerItemDecoration.VERTICAL
        )
    }

    /**
     * The spacing is 1dp converted to pixels. It reads columns once, so it agrees with every grid
     * layout manager.
     */
    private val gridItemDecoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(
            columns,
            resources.getDPinPixels(1F).toInt()
        )
    }

    /**
     * A tablet always gets the tablet default and ignores the stored value. A phone gets the
     * stored value, or the phone default when none is stored or no activity is attached. For
     * example, a stored value of 2 gives 2 columns on a phone and 5 on a tablet.
     */
    private val columns by lazy {
        val sharedPreferencesProvider = activity?.let {
            SharedPreferencesProvider(requireActivity().application)
        }

        val column =
            sharedPreferencesProvider?.getSharedPreferences()?.getInt(KEY_COLUMN_NUMBER, DEFAULT_NUMBER_COLUMNS_PHONE)
                ?: DEFAULT_NUMBER_COLUMNS_PHONE

        context?.let { if (it.isTablet()) DEFAULT_NUMBER_COLUMNS_TABLET else column }
            ?: column
    }

    /**
     * One adapter instance is kept for the fragment's life and reattached whenever the layout mode
     * changes.
     */
    private val adapter: HouseOverviewAdapter by lazy {
        HouseOverviewAdapter(
            onHouseSelected = {
                activity?.let { overviewActivity ->
                    val intent = Intent(overviewActivity, HouseDetailActivity::class.java).apply {
                        // Add the house number to the intent as extra data
                        putExtra(KEY_HOUSE, it)
                    }
                    // The click event is sent before the detail screen starts. Both steps run only
                    // while an activity is attached.
                    HousesApplication.appComponent.analyticsRepository()
                        .sendEvent(
                            ActionAnalyticsEvent(
                                eventAnalyticsLocation = OverviewLocation,
                                eventAnalyticsFunction = ClickHouseFunction,
                                eventAnalyticsEvent = ClickedEvent,
                                eventAnalyticsEventType = ButtonEventType,
                                listOf("housenumber" to it.toString())
                            )
                        )
                    startActivity(
                        intent
                    )
                }
            },
            onHouseLongClick = { house ->
                HousesApplication.appComponent.analyticsRepository()
                    .sendEvent(
                        ActionAnalyticsEvent(
                            eventAnalyticsLocation = OverviewLocation,
                            eventAnalyticsFunction = ClickHouseFunction,
                            eventAnalyticsEvent = LongPressEvent,
                            eventAnalyticsEventType = ButtonEventType,
                            listOf(Pair("housenumber", house.number.toString()))
                        )
                    )

                val longPressDialog = LongPressDialogFragment()
                longPressDialog.setHouseAsArgument(house)
                longPressDialog.setOptionClickListener {
                    // Every option choice is logged with the option's analytics name before it is
                    // applied.
                    HousesApplication.appComponent.analyticsRepository()
                        .sendEvent(
                            ActionAnalyticsEvent(
                                eventAnalyticsLocation = OverviewLocation,
                                eventAnalyticsFunction = ClickHouseFunction,
                                eventAnalyticsEvent = ClickedEvent,
                                eventAnalyticsEventType = PopUpMenuEventType,
                                listOf("action" to it.analyticsName)
                            )
                        )
                    when (it) {
                        LongPressOption.ADD_HOUSE -> {
                            // With no amount given, the view model's default change applies.
                            // REMOVE_HOUSE passes -1 explicitly.
                            viewModel.updateHouseAmount(house.number)
                        }

                        LongPressOption.REMOVE_HOUSE -> {
                            viewModel.updateHouseAmount(house.number, -1)
                        }

                        LongPressOption.ADD_FAVOURITE,
                        LongPressOption.REMOVE_FAVOURITE -> {
                            // Both favourite options call the same toggle. The result therefore
                            // depends on the house's current favourite state, not on which option
                            // was shown.
                            viewModel.toggleHouseFavourite(house.number)
                        }
                    }
                }

                longPressDialog.show(activity?.fragmentManager, null)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here, because onViewCreated and every state update read it.
        binding = FragmentHouseCollectionPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and grid layout must be in place before observing starts, since the first
        // state can arrive at once.
        setupAdapter()
        // Observe the view model for house updates.
        viewModel.getHouseOverviewStateByFilterType(filterType).observe(viewLifecycleOwner) {
            // Null states are skipped, so the last shown list and state view stay on screen.
            it?.let { houseOverviewState ->
                updateAdapter(houseOverviewState)
                updateOverview(houseOverviewState)
            }
        }
    }

    private fun updateOverview(houseOverviewState: HouseOverviewState) {
        // We want to show a view that explains the user why they're not seeing any houses.
        if (houseOverviewState.houses.isEmpty()) {
            // Earlier state views are cleared first, so only one is ever shown in the container.
            binding.houseStateViewContainer.removeAllViews()
            // A non-empty search query takes priority over the filter type. An empty search result
            // always shows the search state.
            val stateView: StateView = if (houseOverviewState.houseDisplayState.query.isNotEmpty()) {
                EmptySearchState(requireContext())
            } else {
                when (filterType) {
                    FilterType.COLLECTED_HOUSES -> {
                        EmptyCollectionState(requireContext()) { navigateToAddHouse() }
                    }

                    FilterType.FAVOURITE_HOUSES -> {
                        EmptyFavouritesState(requireContext())
                    }

                    FilterType.MISSING_HOUSES -> {
                        // An empty missing-houses list means nothing is missing, so the collection
                        // is complete.
                        CompleteCollectionState(requireContext())
                    }

                    FilterType.DUPLICATE_HOUSES -> {
                        EmptyDuplicatesState(requireContext()) { navigateToAddHouse() }
                    }

                    else -> {
                        // Any other filter type with no houses shows the loading view.
                        LoadingState(requireContext())
                    }
                }
            }

            binding.houseStateViewContainer.addView(stateView)
            binding.houseStateViewContainer.visibility = View.VISIBLE
        } else {
            // Only hidden here, so the old state view stays in the container until the next empty
            // state replaces it.
            binding.houseStateViewContainer.visibility = View.GONE
        }
    }

    private fun updateAdapter(houseOverviewState: HouseOverviewState) {
        // The swap runs only when the requested mode differs from the adapter's current mode. For
        // example, isGrid true with enableGrid false switches to a list, and repeated false states
        // cause no further swaps.
        if (adapter.isGrid != houseOverviewState.houseDisplayState.enableGrid) {
            if (houseOverviewState.houseDisplayState.enableGrid) {
                // Swap to grid layout manager
                binding.recyclerView.layoutManager = gridLayoutManager

                // Exactly one decoration is kept per mode. Grid spacing and list dividers are
                // never active together.
                binding.recyclerView.removeItemDecoration(listItemDecoration)
                binding.recyclerView.addItemDecoration(gridItemDecoration)
            } else {
                // Swap to linear layout manager
                binding.recyclerView.layoutManager = linearLayoutManager

                binding.recyclerView.addItemDecoration(listItemDecoration)
                binding.recyclerView.removeItemDecoration(gridItemDecoration)
            }

            // Reset the adapter to update.
            binding.recyclerView.adapter = adapter
        }
        // The new mode is recorded so the next state is compared against it.
        adapter.isGrid = houseOverviewState.houseDisplayState.enableGrid

        // The houses are submitted on every state, whether or not the layout changed.
        adapter.submitList(houseOverviewState.houses)
    }

    /**
     * Setup the adapter and layout manager.
     */
    private fun setupAdapter() {
        // The custom divider is set only while an activity is attached and the drawable resolves.
        // Otherwise the list decoration keeps its own default.
        activity?.let {
            ContextCompat.getDrawable(it, R.drawable.horizontal_divider)?.let { drawable ->
                listItemDecoration.setDrawable(drawable)
            }
        }

        // The recycler view starts in grid mode, and isGrid is set to match. A first state that
        // asks for a grid therefore triggers no swap.
        binding.recyclerView.layoutManager = gridLayoutManager
        adapter.isGrid = true
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(gridItemDecoration)
    }

    private fun navigateToAddHouse() {
        val activity = activity
        // Only an OverviewActivity host can switch to the add-house tab. With any other host, the
        // empty-state action does nothing.
        if (activity is OverviewActivity) {
            activity.goToBottomNavigationItem(R.id.bottom_navigation_add_house)
        }
    }
}

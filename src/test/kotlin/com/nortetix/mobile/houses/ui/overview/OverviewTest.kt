/*
 * Robolectric tests of the main overview. Houses are read back through the same repository the app
 * uses, and each filter page is reached with the shared page and houseNumbers helpers. Each test
 * starts the overview and changes houses through updateHouse, then waits for the filter pages,
 * empty-state views, layouts, search, long-press dialog or add tab to reflect that. The filter
 * pages live in HouseCategoriesOverviewFragment, and its toolbar is looked up afresh each time
 * because that fragment can be recreated. One test shows that the layout choice survives
 * recreation of that fragment and that a restart does not add a second search listener.
 */
package com.nortetix.mobile.houses.ui.overview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.houseNumbers
import com.nortetix.mobile.houses.page
import com.nortetix.mobile.houses.snackbarText
import com.nortetix.mobile.houses.startOverview
import com.nortetix.mobile.houses.ui.LongPressOption
import com.nortetix.mobile.houses.ui.overview.addition.SelectHousesFragment
import com.nortetix.mobile.houses.ui.overview.overview.HouseCategoriesOverviewFragment
import com.nortetix.mobile.houses.ui.overview.overview.HouseOverviewAdapter
import com.nortetix.mobile.houses.ui.state.CompleteCollectionState
import com.nortetix.mobile.houses.ui.state.EmptyCollectionState
import com.nortetix.mobile.houses.ui.state.EmptyDuplicatesState
import com.nortetix.mobile.houses.ui.state.EmptyFavouritesState
import com.nortetix.mobile.houses.ui.state.EmptySearchState
import com.nortetix.mobile.houses.updateHouse
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverviewTest {

    /**
     * The numbers of all bundled houses, in the order the complete collection lists them.
     */
    private val all = listOf(1, 2, 3, 47, 102, 103, 104, 105)

    private fun house(number: Int) = HousesApplication.appComponent.houseRepository().getHouse(number).blockingFirst()

    /**
     * single() fails unless exactly one categories fragment is attached.
     */
    private fun toolbar(overview: OverviewActivity) = overview.supportFragmentManager.fragments
        .single { it is HouseCategoriesOverviewFragment }.requireView().findViewById<Toolbar>(R.id.toolbar)

    /**
     * Null while the state container is hidden; when visible, its first child is the state view.
     */
    private fun stateView(overview: OverviewActivity, filter: FilterType): View? =
        page(overview, filter).requireView().findViewById<ViewGroup>(R.id.house_state_view_container)
            .takeIf { it.visibility == View.VISIBLE }?.getChildAt(0)

    @Test
    fun eachTabListsItsFilterAndEmptyFiltersShowTheirState() {
        val overview = startOverview()
        // With nothing collected, each filtered page shows its own empty state.
        assertTrue(stateView(overview, FilterType.COLLECTED_HOUSES) is EmptyCollectionState)
        assertTrue(stateView(overview, FilterType.FAVOURITE_HOUSES) is EmptyFavouritesState)
        assertTrue(stateView(overview, FilterType.DUPLICATE_HOUSES) is EmptyDuplicatesState)

        updateHouse(1) { amount = 1; favourite = true }
        // Two copies make house 2 the only duplicate, so that filter signals when every page has
        // updated.
        updateHouse(2) { amount = 2 }
        waitUntil(message = "the filters") { houseNumbers(overview, FilterType.DUPLICATE_HOUSES) == listOf(2) }
        assertEquals(all, houseNumbers(overview, FilterType.COMPLETE_COLLECTION))
        assertEquals(listOf(1, 2), houseNumbers(overview, FilterType.COLLECTED_HOUSES))
        assertEquals(listOf(1), houseNumbers(overview, FilterType.FAVOURITE_HOUSES))
        // Missing houses are all houses minus the collected ones.
        assertEquals(all - listOf(1, 2), houseNumbers(overview, FilterType.MISSING_HOUSES))

        // With every house held, the missing page is empty and shows the complete-collection
        // state.
        all.forEach { number -> updateHouse(number) { amount = 1 } }
        waitUntil(message = "the complete collection state") {
            stateView(overview, FilterType.MISSING_HOUSES) is CompleteCollectionState
        }
    }

    @Test
    fun emptyStateButtonLeadsToTheAddTab() {
        val overview = startOverview()
        // The button inside the empty duplicates state; !! fails if that state is hidden.
        stateView(overview, FilterType.DUPLICATE_HOUSES)!!.findViewById<View>(R.id.scan_house).performClick()
        // Page 1 of the outer pager is the add tab.
        waitUntil { overview.findViewById<ViewPager>(R.id.view_pager).currentItem == 1 }
        assertEquals(
            R.id.bottom_navigation_add_house,
            overview.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId
        )
    }

    @Test
    fun listLayoutShowsNameAndAddressAndGridComesBack() {
        val overview = startOverview()
        toolbar(overview).menu.performIdentifierAction(R.id.menu_list, 0)
        val list = page(overview, FilterType.COMPLETE_COLLECTION).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // findViewById returns the first matching descendant, so a non-null result means list rows
        // are bound.
        waitUntil(message = "list rows") { list.findViewById<TextView>(R.id.list_house_name) != null }
        val firstRow = list.getChildAt(0)
        assertEquals("Merchant House", firstRow.findViewById<TextView>(R.id.list_house_name).text.toString())
        assertEquals("Keizersgracht 12, Amsterdam", firstRow.findViewById<TextView>(R.id.list_house_address).text.toString())
        // In list layout the toolbar offers the grid item to switch back.
        assertTrue(toolbar(overview).menu.findItem(R.id.menu_grid).isVisible)

        toolbar(overview).menu.performIdentifierAction(R.id.menu_grid, 0)
        waitUntil(message = "grid tiles") { list.layoutManager is GridLayoutManager && list.findViewById<View>(R.id.grid_house_number) != null }
    }

    @Test
    fun collectionKeepsItsLayoutAfterInformationAndItsSearchListensOnceAfterARestart() {
        val controller = Robolectric.buildActivity(OverviewActivity::class.java).setup()
        val overview = controller.get()
        waitUntil(message = "the collection") { houseNumbers(overview, FilterType.COMPLETE_COLLECTION).isNotEmpty() }
        val search = { shadowOf(overview.findViewById<EditText>(R.id.search_toolbar_edit_text)) }
        // The search field's watcher count before a restart; it must be unchanged afterwards.
        val watchers = search().watchers.size
        controller.pause().stop().restart().start().resume()
        assertEquals(watchers, search().watchers.size)

        val navigation = overview.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        fun visitInformation(): RecyclerView {
            navigation.selectedItemId = R.id.bottom_navigation_information
            // Robolectric draws no frames: two draws after the scroll's time end the pager's
            // scroll, which takes the collection tab's views away as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            repeat(2) { overview.window.decorView.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))) }
            shadowOf(Looper.getMainLooper()).idle()
            // The categories fragment is gone, so returning to the collection builds new views.
            assertTrue(overview.supportFragmentManager.fragments.none { it is HouseCategoriesOverviewFragment })
            navigation.selectedItemId = R.id.bottom_navigation_collection
            // The recycler view is fetched again because the fragment holding it has been
            // recreated.
            return page(overview, FilterType.COMPLETE_COLLECTION).requireView().findViewById(R.id.recycler_view)
        }
        val grid = visitInformation()
        waitUntil(message = "grid tiles again") { grid.findViewById<View>(R.id.grid_house_number) != null }

        toolbar(overview).menu.performIdentifierAction(R.id.menu_list, 0)
        // The list layout is set before leaving, so the recreated page must show it again.
        waitUntil(message = "the list") { grid.layoutManager !is GridLayoutManager }
        val list = visitInformation()
        waitUntil(message = "list rows again") { list.layoutManager !is GridLayoutManager && list.findViewById<View>(R.id.list_house_name) != null }
    }

    @Test
    fun searchFiltersByNumberNameOrAddressAndBackClosesItFirst() {
        val overview = startOverview()
        toolbar(overview).menu.performIdentifierAction(R.id.menu_search, 0)
        val search = overview.findViewById<EditText>(R.id.search_toolbar_edit_text)
        fun assertResults(query: String, expected: List<Int>) {
            search.setText(query)
            waitUntil(message = "results for $query") { houseNumbers(overview, FilterType.COMPLETE_COLLECTION) == expected }
        }
        // Matches by number, by name regardless of case, and by address.
        assertResults("47", listOf(47))
        assertResults("blue door", listOf(102))
        assertResults("Utrecht", listOf(3))

        search.setText("no such house")
        waitUntil { stateView(overview, FilterType.COMPLETE_COLLECTION) is EmptySearchState }

        // The first back press closes the search and restores the full list; only the second
        // finishes the activity.
        overview.onBackPressed()
        assertFalse(overview.isFinishing)
        waitUntil(message = "the whole collection again") { houseNumbers(overview, FilterType.COMPLETE_COLLECTION) == all }
        overview.onBackPressed()
        assertTrue(overview.isFinishing)
    }

    @Test
    fun longPressOffersTheOptionsThatApplyAndEachChangesTheHouse() {
        val overview = startOverview()
        val list = page(overview, FilterType.COMPLETE_COLLECTION).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun choose(option: Int): List<String> {
            // The previous dialog is kept so that a newly shown dialog can be told apart from it.
            val previous = ShadowDialog.getLatestDialog()
            list.getChildAt(0).performLongClick()
            waitUntil(message = "the long press dialog") { ShadowDialog.getLatestDialog().let { it != previous && it.isShowing } }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The option labels are read from the adapter's LongPressOption items.
            val options = (0 until dialog.listView.adapter.count).map {
                overview.getString((dialog.listView.adapter.getItem(it) as LongPressOption).stringRes)
            }
            dialog.listView.performItemClick(null, option, option.toLong())
            return options
        }

        // House 1, the first tile, starts with neither copies nor favourite; index 0 adds a copy.
        assertEquals(listOf("Add to collection", "Add to favourites"), choose(0))
        waitUntil(message = "one added") { house(1).amount == 1 }
        waitUntil { houseNumbers(overview, FilterType.COLLECTED_HOUSES) == listOf(1) }
        // With one copy, removal is offered; index 2 marks the house as a favourite.
        assertEquals(listOf("Add to collection", "Remove from collection", "Add to favourites"), choose(2))
        waitUntil(message = "favourite") { house(1).favourite }
        waitUntil { houseNumbers(overview, FilterType.FAVOURITE_HOUSES) == listOf(1) }
        // Index 1 now removes the copy.
        assertEquals(listOf("Add to collection", "Remove from collection", "Remove from favourites"), choose(1))
        waitUntil(message = "one removed") { (list.adapter as HouseOverviewAdapter).currentList.first().amount == 0 }
        // At zero copies removal is gone, so index 1 is "Remove from favourites".
        assertEquals(listOf("Add to collection", "Remove from favourites"), choose(1))
        waitUntil(message = "not favourite") { !house(1).favourite }
    }

    @Test
    fun addingByHandAddsOneOfEachAndShowsMyHouses() {
        val overview = startOverview()
        overview.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.bottom_navigation_add_house
        val addTab = overview.supportFragmentManager.fragments.single { it is SelectHousesFragment }.requireView()
        val numbers = addTab.findViewById<RecyclerView>(R.id.recycler_view)
        val button = addTab.findViewById<TextView>(R.id.select_houses_button)
        // Waits until a tile is bound for each of the eight houses.
        waitUntil(message = "numbers to select") { numbers.childCount == all.size }
        // single() fails unless exactly one bound tile shows the number.
        fun tap(number: Int) {
            (0 until numbers.childCount).map { numbers.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.grid_house_number).text == number.toString() }.performClick()
        }
        tap(3)
        waitUntil { button.visibility == View.VISIBLE }
        assertEquals("Add house", button.text.toString())
        // The other button is hidden while a selection exists.
        assertEquals(View.GONE, addTab.findViewById<View>(R.id.select_houses_ir_button).visibility)
        tap(47); tap(102)
        waitUntil { button.text.toString() == "Add 3 houses" }
        // Tapping 102 a second time deselects it, so the count drops from 3 to 2.
        tap(102)
        waitUntil { button.text.toString() == "Add 2 houses" }

        button.performClick()
        // One copy each of 3 and 47 is stored, while the deselected 102 stays at zero.
        waitUntil(message = "the houses added") { houseNumbers(overview, FilterType.COLLECTED_HOUSES) == listOf(3, 47) }
        assertEquals(0, house(102).amount)
        // Adding returns the outer pager to page 0 and sets the categories pager to page 1.
        assertEquals(0, overview.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val tabs = overview.supportFragmentManager.fragments.single { it is HouseCategoriesOverviewFragment }
        assertEquals(1, tabs.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals("2 houses added to your collection", snackbarText(overview))
        // Once the selection is cleared, the add button hides and the other button returns.
        waitUntil { button.visibility == View.GONE && addTab.findViewById<View>(R.id.select_houses_ir_button).visibility == View.VISIBLE }
    }
}

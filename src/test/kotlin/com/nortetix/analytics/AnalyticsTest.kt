/*
 * Checks that actions on the overview reach Firebase Analytics as logEvent calls with the expected
 * title and parameter bundle. The test swaps in a mock before the overview starts. It then
 * performs a menu action, a long press on a house and a bottom-navigation switch, and after each
 * one checks the matching call.
 */
package com.nortetix.analytics

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.page
import com.nortetix.mobile.houses.startOverview
import com.nortetix.mobile.houses.useMockAnalytics
import com.nortetix.mobile.houses.util.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun screenAndActionEventsReachFirebaseAnalyticsWithTitleAndParameters() {
        val firebaseAnalytics = useMockAnalytics()
        val overview = startOverview()

        overview.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_list, 0)
        verifyLogged(
            firebaseAnalytics, "overview_gridtolist_clicked_menuitem",
            mapOf("eventkind" to "event", "eventlocation" to "overview", "eventfunction" to "gridtolist",
                "event" to "clicked", "eventtype" to "menuitem")
        )

        // The fourth child of the collection list is expected to be house 47, so the event carries
        // housenumber 47.
        page(overview, FilterType.COMPLETE_COLLECTION).requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .getChildAt(3).performLongClick()
        verifyLogged(
            firebaseAnalytics, "overview_clickonhouse_longpress_button",
            mapOf("eventkind" to "event", "eventlocation" to "overview", "eventfunction" to "clickonhouse",
                "event" to "longpress", "eventtype" to "button", "housenumber" to "47")
        )

        overview.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.bottom_navigation_information
        verifyLogged(firebaseAnalytics, "information", mapOf("eventkind" to "screen", "eventlocation" to "information"))
    }

    private fun verifyLogged(firebaseAnalytics: FirebaseAnalytics, title: String, parameters: Map<String, String>) {
        val bundle = ArgumentCaptor.forClass(Bundle::class.java)
        // Plain verify expects exactly one call with this title, and earlier events have other
        // titles, so they are not counted.
        verify(firebaseAnalytics).logEvent(eq(title), bundle.capture())
        // Comparing whole maps means a missing or extra key in the bundle fails the check.
        assertEquals(parameters, bundle.value.keySet().associateWith { bundle.value.getString(it) })
    }
}

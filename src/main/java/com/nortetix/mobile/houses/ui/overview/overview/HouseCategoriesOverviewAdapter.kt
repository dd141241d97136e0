/*
 * Feeds a tab pager with one house list fragment per page, each given its page's filter type as an
 * argument and titled by the string paired with it. Fragments go into a position-indexed cache
 * both when getItem builds one and when instantiateItem returns one, so later lookups by position
 * reuse the same instance.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.util.KEY_FILTER

class HouseCategoriesOverviewAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<Pair<FilterType, String>>,
) :
    FragmentPagerAdapter(fragmentManager) {

    private val fragments = SparseArray<HouseOverviewFragment>()

    /**
     * Returns the index of the first page with this filter, or -1 when no page has it.
     */
    fun getPositionForFilterType(filterType: FilterType): Int {
        pages.forEachIndexed { i, pair ->
            if (pair.first == filterType) {
                return i
            }
        }
        return -1
    }

    override fun getItem(position: Int): HouseOverviewFragment {
        return getFragmentForPosition(position)
    }

    //Ensures the fragment will only get instantiated once and just used after each time
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position) as HouseOverviewFragment
        // The fragment manager may hand back an existing fragment instead of calling getItem, so
        // the cache is overwritten with whatever instance is actually attached.
        fragments.put(position, item)

        return item
    }

    private fun getFragmentForPosition(position: Int): HouseOverviewFragment {
        var fragment: HouseOverviewFragment? = fragments.get(position)
        if (fragment == null) {
            fragment = HouseOverviewFragment()

            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable(KEY_FILTER, pages[position].first)
            fragment.arguments = fragmentArgs
            fragments.put(position, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pages[position].second
    }
}

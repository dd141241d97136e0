/*
 * Supplies the overview pager's three pages (house categories, house selection and information)
 * and caches each fragment by position so repeated getItem calls reuse one instance.
 */
package com.nortetix.mobile.houses.ui.overview

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetix.mobile.houses.ui.overview.addition.SelectHousesFragment
import com.nortetix.mobile.houses.ui.overview.information.InformationFragment
import com.nortetix.mobile.houses.ui.overview.overview.HouseCategoriesOverviewFragment

class OverviewActivityFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * Position-to-fragment cache, filled lazily by getFragmentForPosition.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment {
        return getFragmentForPosition(position)
    }

    private fun getFragmentForPosition(position: Int): Fragment {
        // A cache hit returns the stored fragment. A miss creates the page for positions 0 to 2
        // and stores it before returning.
        var fragmentForPosition = fragments.get(position)
        if (fragmentForPosition == null) {
            when (position) {
                0 -> {
                    fragmentForPosition = HouseCategoriesOverviewFragment().also {
                        fragments.put(position, it)
                    }
                }
                1 -> {
                    fragmentForPosition = SelectHousesFragment().also {
                        fragments.put(position, it)
                    }
                }
                2 -> {
                    fragmentForPosition = InformationFragment().also {
                        fragments.put(position, it)
                    }
                }
                else -> InformationFragment()
            }
        }
        return fragmentForPosition!!
    }


    /**
     * Must match the three positions handled in getFragmentForPosition and the three bottom
     * navigation items.
     */
    override fun getCount(): Int {
        return 3
    }
}

/*
 * Extends the pager to keep every page loaded, send a screen analytics event when a page is
 * selected, and let swiping be switched off through swipingEnabled.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.nortetix.analytics.tagging.ScreenAnalyticsEvent
import com.nortetix.mobile.houses.HousesApplication
import com.nortetix.mobile.houses.util.FilterType
import com.nortetix.mobile.houses.util.analyticsLocation

class HouseCategoriesOverviewViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        // The limit is at least the number of pages, so no page is destroyed when it goes off
        // screen.
        offscreenPageLimit = FilterType.values().size
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the position to the FilterType constant in declaration order, not to the
                // adapter's page list; out-of-range positions and null locations send nothing.
                FilterType.values().getOrNull(position)?.analyticsLocation?.let {
                    HousesApplication.appComponent.analyticsRepository().sendEvent(ScreenAnalyticsEvent(it))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }
    var swipingEnabled: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false from both touch methods stops the pager from dragging, while touches
        // still reach the page's children.
        return if (swipingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }
}

/*
 * Screen event that pairs the fixed screen kind with a given location; equality compares only that
 * location.
 */
package com.nortetix.analytics.tagging

data class ScreenAnalyticsEvent(
    val eventAnalyticsLocation: AnalyticsLocation
) : Event(analyticsEventKind = ScreenKind, analyticsLocation = eventAnalyticsLocation)

/*
 * Tagged event data: location is required, kind defaults to ScreenKind, and null slots drop out of
 * titles and parameters.
 */
package com.nortetix.analytics.tagging

sealed class Event(
    val analyticsEventKind: AnalyticsEventKind = ScreenKind,
    val analyticsLocation: AnalyticsLocation,
    val analyticsFunction: AnalyticsFunction? = null,
    val analyticsEvent: AnalyticsEvent? = null,
    val analyticsEventType: AnalyticsEventType? = null,
    val customTags: List<Pair<String, String>> = emptyList(),
)

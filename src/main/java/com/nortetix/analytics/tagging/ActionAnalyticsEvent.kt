/*
 * Event for a user action: it fixes the kind to EventKind and requires location, function, event
 * and type, so getTitle always joins four parts.
 */
package com.nortetix.analytics.tagging

data class ActionAnalyticsEvent(
    val eventAnalyticsLocation: AnalyticsLocation,
    val eventAnalyticsFunction: AnalyticsFunction,
    val eventAnalyticsEvent: AnalyticsEvent,
    val eventAnalyticsEventType: AnalyticsEventType,
    val eventCustomTags: List<Pair<String, String>> = emptyList(),
) : Event(
    analyticsEventKind = EventKind,
    analyticsLocation = eventAnalyticsLocation,
    analyticsFunction = eventAnalyticsFunction,
    analyticsEvent = eventAnalyticsEvent,
    analyticsEventType = eventAnalyticsEventType,
    customTags = eventCustomTags,
)

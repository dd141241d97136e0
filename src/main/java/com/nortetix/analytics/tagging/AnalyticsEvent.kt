/*
 * Sealed base for tags in an Event's analyticsEvent slot, sent as "event".
 */
package com.nortetix.analytics.tagging

sealed class AnalyticsEvent(value: String) : BaseAnalyticsEvent(value)

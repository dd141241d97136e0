/*
 * Sealed base for location tags; every Event needs one to head its title.
 */
package com.nortetix.analytics.tagging

sealed class AnalyticsLocation(value: String) : BaseAnalyticsEvent(value)

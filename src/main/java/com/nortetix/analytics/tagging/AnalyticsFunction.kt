/*
 * Sealed base for function tags, the second title part when set.
 */
package com.nortetix.analytics.tagging

sealed class AnalyticsFunction(value: String) : BaseAnalyticsEvent(value)

/*
 * Sealed base for type tags, the final title part when set.
 */
package com.nortetix.analytics.tagging

sealed class AnalyticsEventType(value: String) : BaseAnalyticsEvent(value)

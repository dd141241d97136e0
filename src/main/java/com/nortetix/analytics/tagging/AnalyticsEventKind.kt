/*
 * Sealed base for kind tags, sent as eventkind but left out of titles.
 */
package com.nortetix.analytics.tagging

sealed class AnalyticsEventKind(value: String) : BaseAnalyticsEvent(value)

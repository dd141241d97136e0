/*
 * Provides the one shared analytics event kind whose value is screen.
 */
package com.nortetix.analytics.tagging

object ScreenKind : AnalyticsEventKind(value = "screen")

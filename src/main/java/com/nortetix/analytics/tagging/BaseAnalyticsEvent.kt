/*
 * Sealed root of all tag kinds; value is the string sent.
 */
package com.nortetix.analytics.tagging

sealed class BaseAnalyticsEvent(val value: String)

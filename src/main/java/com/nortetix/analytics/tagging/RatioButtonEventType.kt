package com.nortetix.analytics.tagging

/**
 * Sent as "radiobutton", not "ratiobutton"; the object name does not set the recorded value.
 */
object RatioButtonEventType : AnalyticsEventType(value = "radiobutton")

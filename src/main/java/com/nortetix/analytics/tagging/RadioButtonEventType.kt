/*
 * Declares a single analytics event type object whose value is "radiobutton".
 */
package com.nortetix.analytics.tagging

object RadioButtonEventType : AnalyticsEventType(value = "radiobutton")

/*
 * Defines the one analytics event type whose tag value is popup.
 */
package com.nortetix.analytics.tagging

object PopUpMenuEventType : AnalyticsEventType(value = "popup")

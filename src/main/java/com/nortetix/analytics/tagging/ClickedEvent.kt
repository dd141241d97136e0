/*
 * Event tag; "clicked" goes into the title and the event parameter.
 */
package com.nortetix.analytics.tagging

object ClickedEvent : AnalyticsEvent("clicked")

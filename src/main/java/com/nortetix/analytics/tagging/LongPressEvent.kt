/*
 * Event tag; "longpress" goes into the title and the event parameter.
 */
package com.nortetix.analytics.tagging

object LongPressEvent : AnalyticsEvent("longpress")

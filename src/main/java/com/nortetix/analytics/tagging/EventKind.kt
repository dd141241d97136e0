/*
 * Kind tag "event", fixed for every ActionAnalyticsEvent.
 */
package com.nortetix.analytics.tagging

object EventKind : AnalyticsEventKind("event")

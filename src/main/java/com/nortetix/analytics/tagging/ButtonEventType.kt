/*
 * Type tag; "button" ends titles and fills eventtype.
 */
package com.nortetix.analytics.tagging

object ButtonEventType : AnalyticsEventType("button")

/*
 * Type tag; "menuitem" ends titles and fills eventtype.
 */
package com.nortetix.analytics.tagging

object MenuItemEventType : AnalyticsEventType("menuitem")

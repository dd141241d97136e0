/*
 * Provides one shared analytics function whose tag value is showphotos.
 */
package com.nortetix.analytics.tagging

object ShowPhotosFunction : AnalyticsFunction(value = "showphotos")

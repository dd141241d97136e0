/*
 * Provides one shared analytics function whose tag value is unsealedhouse.
 */
package com.nortetix.analytics.tagging

object UnsealedHouseFunction : AnalyticsFunction(value = "unsealedhouse")

/*
 * Provides one shared analytics function whose tag value is sealedhouse.
 */
package com.nortetix.analytics.tagging

object SealedHouseFunction : AnalyticsFunction("sealedhouse")

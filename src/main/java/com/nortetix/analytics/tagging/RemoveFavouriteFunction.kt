/*
 * Provides one shared analytics function whose tag value is removefavourite.
 */
package com.nortetix.analytics.tagging

object RemoveFavouriteFunction : AnalyticsFunction(value = "removefavourite")

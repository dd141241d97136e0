/*
 * Function tag; "addfavourite" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object AddFavouriteFunction : AnalyticsFunction("addfavourite")

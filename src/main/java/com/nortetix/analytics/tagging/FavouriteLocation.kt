/*
 * Location tag; "favourite" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object FavouriteLocation : AnalyticsLocation("favourite")

/*
 * Location tag; "addhousemanually" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object AddHouseManuallyLocation : AnalyticsLocation("addhousemanually")

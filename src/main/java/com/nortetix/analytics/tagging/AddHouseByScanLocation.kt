/*
 * Location tag; "addhousebyscan" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object AddHouseByScanLocation : AnalyticsLocation("addhousebyscan")

/*
 * Location tag; "information" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object InformationLocation : AnalyticsLocation("information")

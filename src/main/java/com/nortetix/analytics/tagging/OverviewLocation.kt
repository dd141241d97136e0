/*
 * Location tag; "overview" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object OverviewLocation : AnalyticsLocation("overview")

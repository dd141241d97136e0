/*
 * Location tag; "collected" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object CollectedLocation : AnalyticsLocation("collected")

/*
 * Location tag; "detail" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object DetailLocation : AnalyticsLocation("detail")

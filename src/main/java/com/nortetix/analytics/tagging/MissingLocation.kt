/*
 * Location tag; "missing" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object MissingLocation : AnalyticsLocation("missing")

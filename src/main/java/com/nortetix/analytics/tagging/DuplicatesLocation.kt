/*
 * Location tag; "duplicates" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object DuplicatesLocation : AnalyticsLocation("duplicates")

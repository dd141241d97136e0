/*
 * Location tag; "completecollection" starts event titles and fills eventlocation.
 */
package com.nortetix.analytics.tagging

object CompleteCollectionLocation : AnalyticsLocation("completecollection")

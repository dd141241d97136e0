/*
 * Function tag; "gridtolist" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object GridToListFunction : AnalyticsFunction("gridtolist")

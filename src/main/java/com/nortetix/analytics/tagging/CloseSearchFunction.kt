/*
 * Function tag; "closesearch" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object CloseSearchFunction : AnalyticsFunction("closesearch")

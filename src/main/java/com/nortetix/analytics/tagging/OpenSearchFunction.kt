/*
 * Function tag; "opensearch" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object OpenSearchFunction : AnalyticsFunction("opensearch")

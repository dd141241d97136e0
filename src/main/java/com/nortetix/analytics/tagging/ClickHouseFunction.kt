/*
 * Function tag; "clickonhouse" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object ClickHouseFunction : AnalyticsFunction("clickonhouse")

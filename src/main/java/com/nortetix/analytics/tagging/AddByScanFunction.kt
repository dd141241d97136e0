/*
 * Function tag; "addbyscan" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object AddByScanFunction : AnalyticsFunction("addbyscan")

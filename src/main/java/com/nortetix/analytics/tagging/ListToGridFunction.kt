/*
 * Function tag; "listtogrid" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object ListToGridFunction : AnalyticsFunction("listtogrid")

/*
 * Function tag; "addmanually" goes into event titles and eventfunction.
 */
package com.nortetix.analytics.tagging

object AddManuallyFunction : AnalyticsFunction("addmanually")

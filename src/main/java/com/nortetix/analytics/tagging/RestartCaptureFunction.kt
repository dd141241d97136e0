/*
 * Provides one shared analytics function whose tag value is restartcapture.
 */
package com.nortetix.analytics.tagging

object RestartCaptureFunction : AnalyticsFunction(value = "restartcapture")

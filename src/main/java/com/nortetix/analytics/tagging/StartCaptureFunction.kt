/*
 * Provides one shared analytics function whose tag value is startcapture.
 */
package com.nortetix.analytics.tagging

object StartCaptureFunction : AnalyticsFunction(value = "startcapture")

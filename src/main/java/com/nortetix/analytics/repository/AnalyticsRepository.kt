/*
 * Contract for sending one tagging Event to an analytics backend.
 */
package com.nortetix.analytics.repository

import com.nortetix.analytics.tagging.Event

interface AnalyticsRepository {
    fun sendEvent(
        analyticsEvent: Event,
    )
}

/*
 * Logs each Event to FirebaseAnalytics, with getTitle as the event name and toBundle's string map
 * as its parameters.
 */
package com.nortetix.analytics.repository

import com.google.firebase.analytics.FirebaseAnalytics
import com.nortetix.analytics.tagging.Event
import com.nortetix.analytics.tagging.getTitle
import com.nortetix.analytics.tagging.toBundle

internal class AnalyticsRepositoryImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsRepository {

    override fun sendEvent(
        analyticsEvent: Event,
    ) {
        // Both conversions truncate, so long strings keep only their ending.
        firebaseAnalytics.logEvent(analyticsEvent.getTitle(), analyticsEvent.toBundle())
    }
}

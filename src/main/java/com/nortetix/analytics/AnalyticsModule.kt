/*
 * Dagger module that binds AnalyticsRepository to AnalyticsRepositoryImpl, which wraps the
 * FirebaseAnalytics instance given to the module's constructor.
 */
package com.nortetix.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.nortetix.analytics.repository.AnalyticsRepository
import com.nortetix.analytics.repository.AnalyticsRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule(
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    /**
     * Singleton scope means one repository for each component.
     */
    @Singleton
    @Provides
    fun provideAnalyticsRepository(): AnalyticsRepository {
        return AnalyticsRepositoryImpl(
            firebaseAnalytics,
        )
    }
}

/*
 * Dagger component, one per application, that exposes the house, analytics and Firebase
 * repositories built from the house and analytics modules; its singleton-scoped providers return
 * the same instance on every call.
 */
package com.nortetix.mobile.houses.dagger

import com.nortetix.analytics.AnalyticsModule
import com.nortetix.analytics.repository.AnalyticsRepository
import com.nortetix.mobile.houses.repository.FirebaseRepository
import com.nortetix.mobile.houses.repository.HouseRepository
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [HouseModule::class, AnalyticsModule::class])
interface AppComponent {
    fun houseRepository(): HouseRepository
    fun analyticsRepository(): AnalyticsRepository
    fun firebaseRepository(): FirebaseRepository
}

/*
 * A Dagger factory that builds an AnalyticsRepository from an AnalyticsModule. get() and the
 * static provideAnalyticsRepository both call the module's provideAnalyticsRepository, and a null
 * result becomes a NullPointerException. With no caching here, each get() asks the module again;
 * DaggerAppComponent wraps this factory in DoubleCheck to keep one instance.
 */
package com.nortetix.analytics;

import com.nortetix.analytics.repository.AnalyticsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvideAnalyticsRepositoryFactory(AnalyticsModule analyticsModule) {
        this.module = analyticsModule;
    }

    public static AnalyticsModule_ProvideAnalyticsRepositoryFactory create(AnalyticsModule analyticsModule) {
        return new AnalyticsModule_ProvideAnalyticsRepositoryFactory(analyticsModule);
    }

    public static AnalyticsRepository provideAnalyticsRepository(AnalyticsModule analyticsModule) {
        // Preconditions.checkNotNull throws with this message when the module returns null, so
        // callers never receive a null repository.
        return Preconditions.checkNotNull(analyticsModule.provideAnalyticsRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsRepository get() {
        return provideAnalyticsRepository(this.module);
    }
}

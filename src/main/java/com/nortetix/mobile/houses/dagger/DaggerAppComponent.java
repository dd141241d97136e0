/*
 * A Dagger component that wires HouseModule and AnalyticsModule into providers for the house,
 * analytics and Firebase repositories. Builder collects both modules, and build() refuses to
 * continue unless both are set. initialize() then chains the factories so that Moshi feeds the
 * local-storage Single, which, together with the database, feeds the HouseRepository. The three
 * public accessors each read a DoubleCheck provider, so repeated calls return the first instance
 * built.
 */
package com.nortetix.mobile.houses.dagger;

import com.nortetix.analytics.AnalyticsModule;
import com.nortetix.analytics.AnalyticsModule_ProvideAnalyticsRepositoryFactory;
import com.nortetix.analytics.repository.AnalyticsRepository;
import com.nortetix.mobile.houses.database.HousesDatabase;
import com.nortetix.mobile.houses.model.House;
import com.nortetix.mobile.houses.repository.FirebaseRepository;
import com.nortetix.mobile.houses.repository.HouseRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;
    private Provider<FirebaseRepository> provideFirebaseRepositoryProvider;
    private Provider<HousesDatabase> provideHouseDatabaseProvider;
    private Provider<HouseRepository> provideHouseRepositoryProvider;
    private Provider<Single<List<House>>> provideHouseSingleFromLocalStorageProvider;
    private Provider<Moshi> provideMoshiProvider;

    public static final class Builder {
        private AnalyticsModule analyticsModule;
        private HouseModule houseModule;

        private Builder() {
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            // A null module is rejected here with a NullPointerException instead of surfacing
            // later in build().
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming HouseModule if
            // houseModule() was never called; the same holds for AnalyticsModule on the next line.
            Preconditions.checkBuilderRequirement(this.houseModule, HouseModule.class);
            Preconditions.checkBuilderRequirement(this.analyticsModule, AnalyticsModule.class);
            return new DaggerAppComponent(this.houseModule, this.analyticsModule);
        }

        public Builder houseModule(HouseModule houseModule) {
            this.houseModule = Preconditions.checkNotNull(houseModule);
            return this;
        }
    }

    private DaggerAppComponent(HouseModule houseModule, AnalyticsModule analyticsModule) {
        initialize(houseModule, analyticsModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(HouseModule houseModule, AnalyticsModule analyticsModule) {
        // DoubleCheck.provider caches the first value its factory returns, so the database is
        // created once per component.
        this.provideHouseDatabaseProvider = DoubleCheck.provider(HouseModule_ProvideHouseDatabaseFactory.create(houseModule));
        this.provideMoshiProvider = DoubleCheck.provider(HouseModule_ProvideMoshiFactory.create(houseModule));
        // Not wrapped in DoubleCheck, so each get() builds a new Single from the module; the
        // cached repository provider reads it only once, however.
        this.provideHouseSingleFromLocalStorageProvider = HouseModule_ProvideHouseSingleFromLocalStorageFactory.create(houseModule, this.provideMoshiProvider);
        // Both input providers must already be assigned; the factory calls them only when the
        // repository is first requested.
        this.provideHouseRepositoryProvider = DoubleCheck.provider(HouseModule_ProvideHouseRepositoryFactory.create(houseModule, this.provideHouseDatabaseProvider, this.provideHouseSingleFromLocalStorageProvider));
        this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(analyticsModule));
        this.provideFirebaseRepositoryProvider = DoubleCheck.provider(HouseModule_ProvideFirebaseRepositoryFactory.create(houseModule));
    }

    @Override
    public HouseRepository houseRepository() {
        return this.provideHouseRepositoryProvider.get();
    }

    @Override
    public AnalyticsRepository analyticsRepository() {
        return this.provideAnalyticsRepositoryProvider.get();
    }

    @Override
    public FirebaseRepository firebaseRepository() {
        return this.provideFirebaseRepositoryProvider.get();
    }
}

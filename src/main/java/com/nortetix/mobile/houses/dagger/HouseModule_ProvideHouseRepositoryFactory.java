/*
 * A Dagger Factory that builds a HouseRepository from HouseModule using two inputs: a
 * HousesDatabase and a Single<List<House>> from local storage. get() resolves both inputs from
 * their providers at call time and passes them to the module, turning a null result into a
 * NullPointerException. It holds no cache of its own.
 */
package com.nortetix.mobile.houses.dagger;

import com.nortetix.mobile.houses.database.HousesDatabase;
import com.nortetix.mobile.houses.model.House;
import com.nortetix.mobile.houses.repository.HouseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Provider;

public final class HouseModule_ProvideHouseRepositoryFactory implements Factory<HouseRepository> {
    private final HouseModule module;
    /**
     * Both dependencies are held as Providers rather than values, so nothing is resolved until
     * get() runs.
     */
    private final Provider<HousesDatabase> houseDatabaseProvider;
    private final Provider<Single<List<House>>> listFromLocalStorageProvider;

    public HouseModule_ProvideHouseRepositoryFactory(HouseModule houseModule, Provider<HousesDatabase> houseDatabaseProvider, Provider<Single<List<House>>> listFromLocalStorageProvider) {
        this.module = houseModule;
        this.houseDatabaseProvider = houseDatabaseProvider;
        this.listFromLocalStorageProvider = listFromLocalStorageProvider;
    }

    public static HouseModule_ProvideHouseRepositoryFactory create(HouseModule houseModule, Provider<HousesDatabase> houseDatabaseProvider, Provider<Single<List<House>>> listFromLocalStorageProvider) {
        return new HouseModule_ProvideHouseRepositoryFactory(houseModule, houseDatabaseProvider, listFromLocalStorageProvider);
    }

    public static HouseRepository provideHouseRepository(HouseModule houseModule, HousesDatabase housesDatabase, Single<List<House>> listFromLocalStorage) {
        return Preconditions.checkNotNull(houseModule.provideHouseRepository(housesDatabase, listFromLocalStorage), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HouseRepository get() {
        // Both providers are read on every call; with a DoubleCheck-wrapped database provider, the
        // same database is passed each time, while the Single provider may return a new instance.
        return provideHouseRepository(this.module, this.houseDatabaseProvider.get(), this.listFromLocalStorageProvider.get());
    }
}

/*
 * A Dagger Factory that obtains a HousesDatabase from HouseModule on every get() call. A null
 * return throws NullPointerException, and DaggerAppComponent wraps this factory in DoubleCheck so
 * that the database is created only once.
 */
package com.nortetix.mobile.houses.dagger;

import com.nortetix.mobile.houses.database.HousesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseModule_ProvideHouseDatabaseFactory implements Factory<HousesDatabase> {
    private final HouseModule module;

    public HouseModule_ProvideHouseDatabaseFactory(HouseModule houseModule) {
        this.module = houseModule;
    }

    public static HouseModule_ProvideHouseDatabaseFactory create(HouseModule houseModule) {
        return new HouseModule_ProvideHouseDatabaseFactory(houseModule);
    }

    public static HousesDatabase provideHouseDatabase(HouseModule houseModule) {
        return Preconditions.checkNotNull(houseModule.provideHouseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HousesDatabase get() {
        return provideHouseDatabase(this.module);
    }
}

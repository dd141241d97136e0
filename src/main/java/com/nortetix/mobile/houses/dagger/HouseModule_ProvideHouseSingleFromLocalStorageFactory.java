/*
 * A Dagger Factory that asks HouseModule for a Single<List<House>>, passing in a Moshi instance
 * taken from moshiProvider. It neither caches nor wraps in DoubleCheck, so each get() yields
 * whatever new Single the module returns. That Single only does its work when subscribed, which
 * happens in code that uses the repository.
 */
package com.nortetix.mobile.houses.dagger;

import com.nortetix.mobile.houses.model.House;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Provider;

public final class HouseModule_ProvideHouseSingleFromLocalStorageFactory implements Factory<Single<List<House>>> {
    private final HouseModule module;
    private final Provider<Moshi> moshiProvider;

    public HouseModule_ProvideHouseSingleFromLocalStorageFactory(HouseModule houseModule, Provider<Moshi> moshiProvider) {
        this.module = houseModule;
        this.moshiProvider = moshiProvider;
    }

    public static HouseModule_ProvideHouseSingleFromLocalStorageFactory create(HouseModule houseModule, Provider<Moshi> moshiProvider) {
        return new HouseModule_ProvideHouseSingleFromLocalStorageFactory(houseModule, moshiProvider);
    }

    public static Single<List<House>> provideHouseSingleFromLocalStorage(HouseModule houseModule, Moshi moshi) {
        return Preconditions.checkNotNull(houseModule.provideHouseSingleFromLocalStorage(moshi), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Single<List<House>> get() {
        // moshiProvider is read on every call; because the component caches Moshi, the module
        // receives the same Moshi instance each time.
        return provideHouseSingleFromLocalStorage(this.module, this.moshiProvider.get());
    }
}

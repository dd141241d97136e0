/*
 * Supplies the Moshi instance from HouseModule through a Dagger Factory. Each get() calls the
 * module again and throws NullPointerException on null, so the DoubleCheck wrapper in
 * DaggerAppComponent is what keeps one shared Moshi.
 */
package com.nortetix.mobile.houses.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseModule_ProvideMoshiFactory implements Factory<Moshi> {
    private final HouseModule module;

    public HouseModule_ProvideMoshiFactory(HouseModule houseModule) {
        this.module = houseModule;
    }

    public static HouseModule_ProvideMoshiFactory create(HouseModule houseModule) {
        return new HouseModule_ProvideMoshiFactory(houseModule);
    }

    public static Moshi provideMoshi(HouseModule houseModule) {
        return Preconditions.checkNotNull(houseModule.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Moshi get() {
        return provideMoshi(this.module);
    }
}

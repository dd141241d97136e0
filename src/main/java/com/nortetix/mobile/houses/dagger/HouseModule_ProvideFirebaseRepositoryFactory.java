/*
 * Wraps HouseModule.provideFirebaseRepository in a Dagger Factory. get() calls the module on every
 * invocation and never caches, leaving single-instance behaviour to the DoubleCheck wrapper in
 * DaggerAppComponent. A null result from the module throws NullPointerException.
 */
package com.nortetix.mobile.houses.dagger;

import com.nortetix.mobile.houses.repository.FirebaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseModule_ProvideFirebaseRepositoryFactory implements Factory<FirebaseRepository> {
    private final HouseModule module;

    public HouseModule_ProvideFirebaseRepositoryFactory(HouseModule houseModule) {
        this.module = houseModule;
    }

    public static HouseModule_ProvideFirebaseRepositoryFactory create(HouseModule houseModule) {
        return new HouseModule_ProvideFirebaseRepositoryFactory(houseModule);
    }

    public static FirebaseRepository provideFirebaseRepository(HouseModule houseModule) {
        return Preconditions.checkNotNull(houseModule.provideFirebaseRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FirebaseRepository get() {
        return provideFirebaseRepository(this.module);
    }
}

/*
 * Dagger module that supplies the Room database, a Moshi instance, a Single that reads the bundled
 * house list, and the house and Firebase repositories. The application passed in serves both as
 * the Room context and as the source of the raw resource. The house repository is given the
 * database and the Single together, so the bundled list reaches it only through that Single.
 */
package com.nortetix.mobile.houses.dagger

import android.app.Application
import androidx.room.Room
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.database.HousesDatabase
import com.nortetix.mobile.houses.database.migration.RoomMigration
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.model.HouseList
import com.nortetix.mobile.houses.repository.FirebaseRepository
import com.nortetix.mobile.houses.repository.FirebaseRepositoryImpl
import com.nortetix.mobile.houses.repository.HouseRepository
import com.nortetix.mobile.houses.repository.HouseRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Singleton

@Module
class HouseModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideHouseDatabase(): HousesDatabase {
        // No destructive fallback is set, so Room throws when the database is opened if an upgrade
        // has no registered migration path; the nine migrations are built from indices 0 to 8.
        return Room.databaseBuilder(application, HousesDatabase::class.java, "com.nortetix")
            .addMigrations(
                RoomMigration(0),
                RoomMigration(1),
                RoomMigration(2),
                RoomMigration(3),
                RoomMigration(4),
                RoomMigration(5),
                RoomMigration(6),
                RoomMigration(7),
                RoomMigration(8)
            ).build()
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * This provider is unscoped and Single.create defers its work, so the raw file is read and
     * parsed again on every subscription, not when the provider runs.
     */
    @Provides
    fun provideHouseSingleFromLocalStorage(moshi: Moshi): Single<List<House>> =
        Single.create<List<House>> {
            try {
                val houseListJsonAdapter = moshi.adapter(HouseList::class.java)
                val json = application.resources.openRawResource(R.raw.houses).bufferedReader()
                    .use { it.readText() }
                val houseList = houseListJsonAdapter.fromJson(json)
                // A null parse result becomes an empty list, not an error.
                it.onSuccess(houseList?.houses ?: emptyList())
            } catch (e: Exception) {
                // Read and parse failures reach the subscriber as an error signal instead of
                // escaping the create block.
                it.onError(e)
            }
        }

    @Provides
    @Singleton
    fun provideHouseRepository(
        houseDatabase: HousesDatabase,
        listFromLocalStorage: Single<List<House>>
    ): HouseRepository {
        return HouseRepositoryImpl(houseDatabase, listFromLocalStorage)
    }

    @Provides
    @Singleton
    fun provideFirebaseRepository(): FirebaseRepository {
        // The instance comes from the default Firebase app, so FirebaseApp must be initialized
        // first, as onCreate does before the component is built.
        return FirebaseRepositoryImpl(FirebaseRemoteConfig.getInstance())
    }

}

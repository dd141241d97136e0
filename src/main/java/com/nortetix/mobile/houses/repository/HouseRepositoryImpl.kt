/*
 * Serves house data from the Room-backed HousesDatabase and merges a bundled JSON house list into
 * it. Each read passes straight through to the DAO's Flowable. updateHouse wraps the DAO write in
 * a Completable that does nothing until subscribed. updateDatabase subscribes by itself: it reads
 * the JSON list, takes one database snapshot, sorts the JSON houses into updates and inserts by
 * number, and writes both on the computation scheduler.
 */
package com.nortetix.mobile.houses.repository

import com.nortetix.mobile.houses.database.HousesDatabase
import com.nortetix.mobile.houses.model.House
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HouseRepositoryImpl(
    private val housesDatabase: HousesDatabase,
    private val houseListFromLocalStorage: Single<List<House>>
) : HouseRepository {

    override fun getAllHouses(): Flowable<List<House>> = housesDatabase.houseDao().getHouses()

    override fun getHousesByNumber(vararg houseNumbers: Int): Flowable<List<House>> =
        housesDatabase.houseDao().getHousesByNumber(*houseNumbers)

    override fun getCollectedHouses(): Flowable<List<House>> =
        housesDatabase.houseDao().getCollectedHouses()

    override fun getFavouriteHouses(): Flowable<List<House>> =
        housesDatabase.houseDao().getFavouriteHouses()

    override fun getMissingHouses() =
        housesDatabase.houseDao().getMissingHouses()

    override fun getDuplicateHouses() =
        housesDatabase.houseDao().getDuplicateHouses()

    /**
     * Callers must subscribe; the write then runs on a computation thread and logs the houses
     * first.
     */
    override fun updateHouse(vararg house: House): Completable =
        Completable.fromAction {
            Timber.d("updating %s", house.toList())
            housesDatabase.houseDao().updateHouses(*house)
        }
            .subscribeOn(Schedulers.computation())

    override fun updateDatabase() {
        // take(1) on the database stream makes the merge use one snapshot, so later emissions do
        // not rerun it. The subscription is not kept, so callers cannot cancel or await it; errors
        // only reach the log.
        houseListFromLocalStorage.flatMapCompletable { housesFromJson ->
            getAllHouses().take(1).firstOrError().flatMapCompletable { housesFromDatabase ->
                // Existing houses get location and video data from the JSON; unknown ones are inserted
                val databaseNumberToHouseMap = housesFromDatabase.associateBy { it.number }
                // associateBy keeps the last house for a repeated number, so duplicate JSON
                // entries collapse to one.
                val jsonNumberToHouseMap = housesFromJson.associateBy { it.number }
                val housesToUpdate = mutableListOf<House>()
                val housesToInsert = mutableListOf<House>()
                // Example: JSON holds houses 1 and 2, the database holds 1. House 1's stored copy
                // takes the JSON latitude, longitude and youtubeId and is updated, keeping its
                // other stored fields. House 2 is inserted as read from the JSON.
                for ((houseNumber, houseFromJson) in jsonNumberToHouseMap) {
                    val houseFromDatabase = databaseNumberToHouseMap[houseNumber]
                    if (houseFromDatabase != null) {
                        houseFromDatabase.latitude = houseFromJson.latitude
                        houseFromDatabase.longitude = houseFromJson.longitude
                        houseFromDatabase.youtubeId = houseFromJson.youtubeId
                        housesToUpdate.add(houseFromDatabase)
                    } else {
                        housesToInsert.add(houseFromJson)
                    }
                }
                // Deferred so the DAO writes run on the computation thread chosen below, not while
                // the lists are built. Inserts run before updates.
                Completable.fromAction {
                    Timber.d("updating %s", housesToUpdate)
                    Timber.d("inserting %s", housesToInsert)
                    housesDatabase.houseDao().insertHouses(*housesToInsert.toTypedArray())
                    housesDatabase.houseDao().updateHouses(*housesToUpdate.toTypedArray())
                }

            }
        }
            .subscribeOn(Schedulers.computation())
            .subscribe({
                Timber.d("successfully added and updated houses to local database")
            }, {
                Timber.e(it)
            })
    }

    override fun getHouse(houseNumber: Int): Flowable<House> =
        housesDatabase.houseDao().getHouse(houseNumber)


    /**
     * Same pattern as updateHouse: an insert deferred until subscription, run on a computation
     * thread.
     */
    private fun addHousesToDatabase(houses: List<House>): Completable =
        Completable.fromAction {
            housesDatabase.houseDao().insertHouses(*houses.toTypedArray())
        }
            .subscribeOn(Schedulers.computation())
}

/*
 * Declares house data access: reads return Flowable streams of House lists or one House, filtered
 * by number or status. Writes return Completable. updateDatabase starts a sync and returns nothing
 * to wait on.
 */
package com.nortetix.mobile.houses.repository

import com.nortetix.mobile.houses.model.House
import io.reactivex.Completable
import io.reactivex.Flowable

interface HouseRepository {

    fun getAllHouses(): Flowable<List<House>>
    fun getHousesByNumber(vararg houseNumbers : Int): Flowable<List<House>>
    fun getCollectedHouses() : Flowable<List<House>>
    fun getFavouriteHouses() : Flowable<List<House>>
    fun getMissingHouses() : Flowable<List<House>>
    fun getDuplicateHouses() : Flowable<List<House>>
    fun updateHouse(vararg house : House) : Completable
    fun getHouse(houseNumber: Int) : Flowable<House>

    fun updateDatabase()

}

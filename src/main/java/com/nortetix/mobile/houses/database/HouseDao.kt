/*
 * Room access to the collection table of House rows. Inserts and updates take any number of houses
 * at once. Each query returns a Flowable that Room re-emits whenever the table changes. The three
 * amount filters divide the rows this way: missing (0), collected (above 0), and duplicates (above
 * 1), which are a subset of collected.
 */
package com.nortetix.mobile.houses.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.nortetix.mobile.houses.model.House
import io.reactivex.Flowable

@Dao
interface HouseDao {
    /**
     * A house whose number already exists replaces the stored row. The returned array holds one
     * row id per house passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHouses(vararg house: House): LongArray

    @Update
    fun updateHouses(vararg house: House): Int

    @Query("SELECT * FROM collection")
    fun getHouses(): Flowable<List<House>>

    @Query("SELECT * FROM collection WHERE number =:houseNumber")
    fun getHouse(houseNumber: Int): Flowable<House>

    @Query("SELECT * FROM collection WHERE favourite = 1")
    fun getFavouriteHouses(): Flowable<List<House>>

    @Query("SELECT * FROM collection WHERE amount > 0")
    fun getCollectedHouses(): Flowable<List<House>>

    @Query("SELECT * FROM collection WHERE amount = 0")
    fun getMissingHouses(): Flowable<List<House>>

    @Query("SELECT * FROM collection WHERE amount > 1")
    fun getDuplicateHouses(): Flowable<List<House>>

    @Query("SELECT * FROM collection WHERE number IN (:houseNumbers)")
    fun getHousesByNumber(vararg houseNumbers: Int): Flowable<List<House>>
}

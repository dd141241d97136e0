/*
 * Room database with one entity, House, versioned by the shared DATABASE_VERSION; houseDao gives
 * access to its table.
 */
package com.nortetix.mobile.houses.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.nortetix.mobile.houses.model.House

@Database(entities = [House::class], version = DATABASE_VERSION, exportSchema = false)
abstract class HousesDatabase : RoomDatabase() {
    abstract fun houseDao(): HouseDao
}

/*
 * Brings a database from a given start version straight to DATABASE_VERSION. It first checks
 * sqlite_master for a legacy houses table. If that table is found, the migration creates the
 * collection table, copies each legacy row while mapping its columns onto the new names, and then
 * drops the legacy table. If it is not found, the migration changes nothing.
 */
package com.nortetix.mobile.houses.database.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.nortetix.mobile.houses.database.DATABASE_VERSION

/**
 * Only the start version varies, so one instance is needed for each older version that must be
 * upgraded.
 */
class RoomMigration(startVersion: Int) : Migration(startVersion, DATABASE_VERSION) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val cursor = database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='houses'")
        // True only when the query finds a table named houses.
        val hasLegacyHousesTable = cursor.moveToNext()
        cursor.close()
        // Copies the rows of the legacy houses table into the collection table, then drops it.
        if (hasLegacyHousesTable) {
            // The columns and NOT NULL types mirror the House entity so that Room accepts the
            // schema after migrating. IF NOT EXISTS reuses an existing collection table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE_NAME` (`$KEY_NUMBER` INTEGER NOT NULL, `$KEY_LONGITUDE` REAL NOT NULL, `$KEY_LATITUDE` REAL NOT NULL, `$KEY_COMMENT` TEXT NOT NULL, `$KEY_AMOUNT` INTEGER NOT NULL, `$KEY_FAVOURITE` INTEGER NOT NULL, `$KEY_OPEN` INTEGER NOT NULL, `$KEY_YOUTUBE_ID` TEXT NOT NULL, PRIMARY KEY(`number`))")
            val houses = database.query("SELECT * FROM houses")
            while (houses.moveToNext()) {
                val contentValues = ContentValues()
                contentValues.put(KEY_NUMBER, houses.getInt(houses.getColumnIndex(KEY_NUMBER)))
                contentValues.put(KEY_LONGITUDE, houses.getDouble(houses.getColumnIndex(KEY_LONGITUDE)))
                contentValues.put(KEY_LATITUDE, houses.getDouble(houses.getColumnIndex(KEY_LATITUDE)))
                // A null legacy comment becomes empty text, because the new column is NOT NULL.
                contentValues.put(KEY_COMMENT, houses.getString(houses.getColumnIndex(KEY_COMMENT)) ?: "")
                contentValues.put(KEY_AMOUNT, houses.getInt(houses.getColumnIndex(KEY_NR_OF_COLLECTED)))
                // Only a rating of exactly 1.0 marks a favourite, so 0.5 or 2.0 gives false. The
                // Boolean is stored as 1 or 0.
                contentValues.put(KEY_FAVOURITE, houses.getFloat(houses.getColumnIndex(KEY_RATING)) == 1.0f)
                contentValues.put(KEY_YOUTUBE_ID, houses.getString(houses.getColumnIndex(KEY_LEGACY_YOUTUBE_ID)) ?: "")
                // The legacy table has no open column, so every copied house starts closed.
                contentValues.put(KEY_OPEN, false)
                // A legacy row whose number is already present overwrites that row.
                database.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, contentValues)
            }
            houses.close()
            database.execSQL("DROP TABLE houses")
        }
    }
}

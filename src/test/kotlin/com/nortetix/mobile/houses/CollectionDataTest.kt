/*
 * Checks the house data layer against the app's bundled data: merging the bundled list into stored
 * houses, the remote-configuration defaults, and migrating an old houses table. The tests call the
 * app component's repositories directly and poll with waitUntil, because the data arrives from
 * background threads.
 */
package com.nortetix.mobile.houses

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.nortetix.mobile.houses.dagger.HouseModule
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.util.SCAN_HIGH_THRESHOLD
import com.nortetix.mobile.houses.util.SCAN_LOW_THRESHOLD
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CollectionDataTest {

    /**
     * This is a getter, so each use reads the current component, including one that was rebuilt in
     * the meantime.
     */
    private val repository get() = HousesApplication.appComponent.houseRepository()

    private fun waitForTheBundledHouses() =
        waitUntil(message = "the bundled houses") { repository.getAllHouses().blockingFirst().size == 8 }

    @Test
    fun mergingTheBundledListUpdatesLocationAndVideoAndKeepsTheUsersData() {
        waitForTheBundledHouses()
        // This sets the user fields and also spoils longitude and the video id, so the test can
        // see the merge restore the latter and keep the former.
        updateHouse(1) { amount = 3; favourite = true; comment = "attic"; open = true; longitude = 0.0; youtubeId = "old" }

        repository.updateDatabase()

        waitUntil(message = "the merge") { repository.getHouse(1).blockingFirst().youtubeId == "hOuSeVid001" }
        // Longitude is back to the bundled 4.8851, while comment, amount, favourite and open keep
        // the values set above.
        assertEquals(
            House(1, 4.8851, 52.3763, "attic", 3, favourite = true, open = true, youtubeId = "hOuSeVid001"),
            repository.getHouse(1).blockingFirst()
        )
        // There are still eight houses, so the merge updates rows rather than adding copies.
        assertEquals(8, repository.getAllHouses().blockingFirst().size)
    }

    @Test
    fun remoteConfigurationAnswersWithTheBundledDefaults() {
        val firebaseRepository = HousesApplication.appComponent.firebaseRepository()
        waitUntil(message = "the defaults") { firebaseRepository.getLong(SCAN_HIGH_THRESHOLD) == 80L }
        assertEquals(40L, firebaseRepository.getLong(SCAN_LOW_THRESHOLD))
    }

    @Test
    fun legacyHousesTableIsMigratedIntoTheCollection() {
        val app = RuntimeEnvironment.getApplication()
        // Waits for the app's own load to finish before its database file is deleted and replaced.
        waitForTheBundledHouses()
        app.deleteDatabase(DATABASE_NAME)
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DATABASE_NAME), null).apply {
            execSQL("CREATE TABLE houses (number INTEGER PRIMARY KEY, longitude REAL, latitude REAL, comment TEXT, nr_of_collected INTEGER, rating REAL, youtube_id TEXT)")
            insert("houses", null, ContentValues().apply {
                put("number", 7); put("longitude", 4.75); put("latitude", 52.25); putNull("comment")
                put("nr_of_collected", 2); put("rating", 1.0f); put("youtube_id", "vid7")
            })
            // Marks the file as schema version 3, so opening it through the app's database
            // upgrades it from there.
            version = 3
            close()
        }

        val database = HouseModule(app).provideHouseDatabase()

        // Row 7 maps like this: nr_of_collected 2 becomes amount 2, the null comment becomes an
        // empty string, rating 1.0 becomes favourite true, and open, which the old table lacks,
        // becomes false.
        assertEquals(
            listOf(House(7, 4.75, 52.25, "", 2, favourite = true, open = false, youtubeId = "vid7")),
            database.houseDao().getHouses().blockingFirst()
        )
        database.close()
    }

    private companion object {
        /**
         * This name must match the file the app's database opens, or the legacy table would not be
         * read.
         */
        const val DATABASE_NAME = "com.nortetix"
    }
}

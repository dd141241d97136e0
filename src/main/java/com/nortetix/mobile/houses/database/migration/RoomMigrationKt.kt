/*
 * Column names for both the collection table and the legacy houses table. The names
 * nr_of_collected, rating and youtube_id are read only from the legacy table.
 */
package com.nortetix.mobile.houses.database.migration

const val KEY_NUMBER = "number"
const val KEY_LONGITUDE = "longitude"
const val KEY_LATITUDE = "latitude"
const val KEY_COMMENT = "comment"
const val KEY_NR_OF_COLLECTED = "nr_of_collected"
const val KEY_AMOUNT = "amount"
const val KEY_RATING = "rating"
const val KEY_FAVOURITE = "favourite"
const val KEY_OPEN = "open"
const val KEY_YOUTUBE_ID = "youtubeId"
const val KEY_LEGACY_YOUTUBE_ID = "youtube_id"
const val TABLE_NAME = "collection"

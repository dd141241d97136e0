/*
 * One row of the collection table, keyed by house number. Moshi can also fill it from JSON, where
 * youtubeId comes from youtube_id. Because every field has a default, any field may be missing.
 */
package com.nortetix.mobile.houses.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.io.Serializable

@Entity(tableName = "collection")
data class House(@PrimaryKey var number: Int = 0,
                 var longitude: Double = 0.0,
                 var latitude: Double = 0.0,
                 var comment: String = "",
                 var amount: Int = 0,
                 var favourite: Boolean = false,
                 var open: Boolean = false,
                 @Json(name = "youtube_id")
                 var youtubeId: String = "") : Serializable

/*
 * Defines five house filters and maps each one to an analytics location object.
 */
package com.nortetix.mobile.houses.util

import com.nortetix.analytics.tagging.AnalyticsLocation
import com.nortetix.analytics.tagging.CollectedLocation
import com.nortetix.analytics.tagging.CompleteCollectionLocation
import com.nortetix.analytics.tagging.DuplicatesLocation
import com.nortetix.analytics.tagging.FavouriteLocation
import com.nortetix.analytics.tagging.MissingLocation

enum class FilterType {
    COMPLETE_COLLECTION,
    COLLECTED_HOUSES,
    FAVOURITE_HOUSES,
    MISSING_HOUSES,
    DUPLICATE_HOUSES;
}

/**
 * The when has no else branch, so adding a FilterType constant fails compilation until it is given
 * a location here.
 */
val FilterType.analyticsLocation: AnalyticsLocation
    get() = when (this) {
        FilterType.COMPLETE_COLLECTION -> CompleteCollectionLocation
        FilterType.COLLECTED_HOUSES -> CollectedLocation
        FilterType.FAVOURITE_HOUSES -> FavouriteLocation
        FilterType.MISSING_HOUSES -> MissingLocation
        FilterType.DUPLICATE_HOUSES -> DuplicatesLocation
    }

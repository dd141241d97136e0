/*
 * Bundles the values describing one house into a data class whose copy() produces updated
 * snapshots; only initial can change in place.
 */
package com.nortetix.mobile.houses.ui.detail

data class HouseDetailState(
    var initial: Boolean = false,
    val latLongPair: Pair<Double?, Double?>,
    val name: String? = null,
    val address: String? = null,
    val description: String? = null,
    val comment: String = "",
    val amount: Int = 0,
    val favourite: Boolean = false,
    val open: Boolean = false,
    val youtubeId: String = ""
)

/*
 * Names the house field reported as changed in a partial list update.
 */
package com.nortetix.mobile.houses.ui.overview.overview

enum class HouseOverViewPayload {
    FAVOURITE,
    AMOUNT
}

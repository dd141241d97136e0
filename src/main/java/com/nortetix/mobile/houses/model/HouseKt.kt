/*
 * Resets a house's user fields, keeping number, coordinates and youtubeId.
 */
package com.nortetix.mobile.houses.model

fun House.clear() {
    comment = ""
    amount = 0
    favourite = false
    open = false
}

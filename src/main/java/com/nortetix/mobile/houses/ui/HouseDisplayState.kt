/*
 * Holds the search query and grid flag: empty query, grid on by default.
 */
package com.nortetix.mobile.houses.ui

data class HouseDisplayState(
    val query: String = "",
    val enableGrid: Boolean = true
)

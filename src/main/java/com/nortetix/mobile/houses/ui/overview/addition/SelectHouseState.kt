/*
 * Holds the number of one house and whether it is marked as selected.
 */
package com.nortetix.mobile.houses.ui.overview.addition

data class SelectHouseState(val houseNumber: Int, val selected: Boolean = false)

/*
 * View state: every listed house, plus the selected numbers, empty by default.
 */
package com.nortetix.mobile.houses.ui.overview.addition

data class SelectHousesFragmentState(
    val selectHouseStates: List<SelectHouseState>,
    val selectedHouseNumbers: List<Int> = listOf()
)

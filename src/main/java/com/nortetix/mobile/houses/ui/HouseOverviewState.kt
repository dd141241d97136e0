package com.nortetix.mobile.houses.ui

import com.nortetix.mobile.houses.model.House

/**
 * Data class that describes state of the entire House Overview screen
 * State for this screen has to capture all information relevant for display.
 * It is composed of a list of all available houses and the state of this particular display
 * (query, layout etc).
 */
data class HouseOverviewState(val houses: List<House>, val houseDisplayState: HouseDisplayState)

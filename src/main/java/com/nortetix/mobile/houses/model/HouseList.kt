/*
 * Holds a list of houses as one object, empty by default.
 */
package com.nortetix.mobile.houses.model

data class HouseList(var houses: List<House> = emptyList())

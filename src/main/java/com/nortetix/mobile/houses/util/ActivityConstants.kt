/*
 * Holds string key constants for a house, a filter and a column number.
 */
package com.nortetix.mobile.houses.util

const val KEY_HOUSE = "house"
const val KEY_FILTER = "filter"
const val KEY_COLUMN_NUMBER = "column_number"

/*
 * Column counts for the house overview grid, one for phones and one for tablets.
 */
@file:JvmName("HouseOverviewFragmentKt")

package com.nortetix.mobile.houses.ui.overview.overview

const val DEFAULT_NUMBER_COLUMNS_PHONE = 3

const val DEFAULT_NUMBER_COLUMNS_TABLET = 5

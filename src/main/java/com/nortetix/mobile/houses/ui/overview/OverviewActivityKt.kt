/*
 * Holds constants for starting AppCenter and reading house-selection results.
 */
@file:JvmName("OverviewActivityKt")

package com.nortetix.mobile.houses.ui.overview

internal const val APP_CENTER_KEY = "YOUR_APP_CENTER_SECRET"

const val SELECTED_HOUSES_KEY = "house_numbers"

const val SELECT_HOUSES_REQUEST_CODE = 1

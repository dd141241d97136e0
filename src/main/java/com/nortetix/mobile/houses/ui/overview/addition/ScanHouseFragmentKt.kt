/*
 * Holds the request code ScanHouseFragment uses to recognise chooser results.
 */
@file:JvmName("ScanHouseFragmentKt")

package com.nortetix.mobile.houses.ui.overview.addition

const val SELECT_HOUSE_FROM_RESULTS_REQUEST_CODE = 0x1

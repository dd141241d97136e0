/*
 * Holds the argument key that the results fragment reads its scanned house numbers from.
 */
@file:JvmName("SelectHouseFromResultsFragmentKt")

package com.nortetix.mobile.houses.ui.overview.addition

internal const val SCAN_RESULTS = "scan_results"

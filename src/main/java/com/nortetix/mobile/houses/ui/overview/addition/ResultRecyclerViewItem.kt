package com.nortetix.mobile.houses.ui.overview.addition

/**
 * Sealed, so a when over row types must cover Result, Title and Button.
 */
sealed class ResultRecyclerViewItem

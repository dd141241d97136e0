/*
 * A result row of the sealed item type, holding one house number.
 */
package com.nortetix.mobile.houses.ui.overview.addition

data class Result(val houseNumber: Int) : ResultRecyclerViewItem()

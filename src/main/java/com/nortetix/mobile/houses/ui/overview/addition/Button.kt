/*
 * A single-instance row of the sealed item type that carries no data.
 */
package com.nortetix.mobile.houses.ui.overview.addition

object Button : ResultRecyclerViewItem()

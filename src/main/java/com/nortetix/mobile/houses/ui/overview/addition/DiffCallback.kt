/*
 * Tells DiffUtil how SelectHouseState lists change: rows match by house number and count as
 * changed only when selected differs, and the payload true marks that case.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<SelectHouseState>() {

  override fun areItemsTheSame(oldItem: SelectHouseState, newItem: SelectHouseState): Boolean =
    oldItem.houseNumber == newItem.houseNumber

  override fun areContentsTheSame(oldItem: SelectHouseState, newItem: SelectHouseState): Boolean =
    oldItem.selected == newItem.selected

  override fun getChangePayload(oldItem: SelectHouseState, newItem: SelectHouseState): Any? =
    if (oldItem.selected != newItem.selected) true else null
}

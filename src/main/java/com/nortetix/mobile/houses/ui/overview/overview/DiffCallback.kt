/*
 * Tells a list differ how to match houses and what changed between versions: identity is the house
 * number, and only the favourite flag and the amount count as content.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import androidx.recyclerview.widget.DiffUtil
import com.nortetix.mobile.houses.model.House

class DiffCallback : DiffUtil.ItemCallback<House>() {
    override fun areItemsTheSame(oldItem: House, newItem: House): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: House, newItem: House): Boolean {
        return oldItem.favourite == newItem.favourite &&
                oldItem.amount == newItem.amount
    }

    /**
     * If both favourite and amount changed, only FAVOURITE is returned, since that branch is
     * tested first.
     */
    override fun getChangePayload(oldItem: House, newItem: House): Any? {
        return when {
            newItem.favourite != oldItem.favourite -> {
                HouseOverViewPayload.FAVOURITE
            }
            newItem.amount != oldItem.amount -> {
                HouseOverViewPayload.AMOUNT
            }
            else -> {
                null
            }

        }
    }
}

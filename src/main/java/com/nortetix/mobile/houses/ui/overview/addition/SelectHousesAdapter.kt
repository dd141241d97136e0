/*
 * Shows houses as grid cells built from SelectHouseState values that are given through
 * ListAdapter's submitList. The DiffCallback decides which cells change. Each cell shows the
 * house's main image, its number and a selection icon, and a tap reports the house number to
 * onClick. Any change in selection has to arrive as a new list, because the adapter never changes
 * its own states.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.HouseSelectRecyclerGridViewItemBinding
import com.nortetix.mobile.houses.glide.GlideApp
import com.nortetix.mobile.houses.util.ImageType
import com.nortetix.mobile.houses.util.loadHouseImage

class SelectHousesAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<SelectHouseState, SelectHousesAdapter.SelectHouseViewHolder>(DiffCallback()) {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectHouseViewHolder {

        return SelectHouseViewHolder(
            HouseSelectRecyclerGridViewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: SelectHouseViewHolder, position: Int) {
        // getItem reads from the list last submitted to the ListAdapter.
        holder.bind(getItem(position))
    }


    inner class SelectHouseViewHolder(val binding: HouseSelectRecyclerGridViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(selectHouseState: SelectHouseState) {
            GlideApp.with(binding.root)
                .loadHouseImage(ImageType.Main, selectHouseState.houseNumber)
                .placeholder(R.drawable.house_place_holder)
                .into(binding.gridHouseImage)

            binding.gridHouseNumber.text = selectHouseState.houseNumber.toString()
            // The visibility is set in both directions on every bind, so a recycled cell never
            // keeps the icon from the house it showed before.
            binding.gridHouseSelectedIcon.isVisible = selectHouseState.selected
            // The listener is replaced on every bind, so a recycled cell reports the house it
            // shows now.
            binding.root.setOnClickListener {
                onClick(selectHouseState.houseNumber)
            }
        }

    }
}

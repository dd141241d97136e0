/*
 * Shows scanned house numbers in a grid where each row is a title, a house result or a button.
 * getItemViewType maps each item to one of the three view-type constants, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder hands the item to that holder's bind. Tapping a
 * result passes its house number to resultSelectedCallback, and tapping the button calls
 * buttonClickCallback.
 */
package com.nortetix.mobile.houses.ui.overview.addition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.SelectResultGridButtonItemBinding
import com.nortetix.mobile.houses.databinding.SelectResultGridResultItemBinding
import com.nortetix.mobile.houses.glide.GlideApp
import com.nortetix.mobile.houses.util.loadHouseImage

/**
 * Results and the layout manager's span lookup in the fragment both use these view-type values, so
 * they must stay distinct.
 */
const val TITLE = 0
const val RESULT = 1
const val BUTTON = 2

class SelectHouseFromResultsAdapter(
    private val resultRecyclerViewItems: List<out ResultRecyclerViewItem>,
    private val resultSelectedCallback: (Int) -> Unit,
    private val buttonClickCallback: () -> Unit
) : RecyclerView.Adapter<SelectHouseFromResultsAdapter.ResultItemViewHolder>() {

    /**
     * Lets onBindViewHolder call bind on any holder without checking which kind it is.
     */
    abstract inner class ResultItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(resultRecyclerViewItem: ResultRecyclerViewItem)
    }

    inner class TitleViewHolder(itemView: View) : ResultItemViewHolder(itemView) {
        /**
         * The title layout shows nothing taken from the item, so there is nothing to bind.
         */
        override fun bind(resultRecyclerViewItem: ResultRecyclerViewItem) { }
    }

    inner class ButtonViewHolder(val binding: SelectResultGridButtonItemBinding) :
        ResultItemViewHolder(binding.root) {
        override fun bind(resultRecyclerViewItem: ResultRecyclerViewItem) {
            binding.selectHouseScanAnother.setOnClickListener {
                buttonClickCallback()
            }
        }
    }

    inner class ResultViewHolder(val binding: SelectResultGridResultItemBinding) :
        ResultItemViewHolder(binding.root) {
        override fun bind(resultRecyclerViewItem: ResultRecyclerViewItem) {
            // The type check also smart-casts the item so houseNumber can be read; other item
            // kinds leave the view untouched.
            if (resultRecyclerViewItem is Result) {
                binding.root.setOnClickListener {
                    resultSelectedCallback.invoke(resultRecyclerViewItem.houseNumber)
                }
                binding.resultHouseNumber.text = resultRecyclerViewItem.houseNumber.toString()
                GlideApp.with(itemView.context)
                    .loadHouseImage(houseNumber = resultRecyclerViewItem.houseNumber)
                    .placeholder(R.drawable.house_place_holder)
                    .into(binding.resultImage)
            }
        }
    }

    override fun getItemCount(): Int = resultRecyclerViewItems.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while Result, Title and Button cover
        // every kind of ResultRecyclerViewItem.
        return when (resultRecyclerViewItems[position]) {
            is Result -> RESULT
            Title -> TITLE
            Button -> BUTTON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHouseFromResultsAdapter.ResultItemViewHolder {
        return when (viewType) {
            TITLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.select_result_grid_title_item, parent, false)
                TitleViewHolder(view)
            }
            RESULT -> {
                ResultViewHolder(SelectResultGridResultItemBinding.inflate(LayoutInflater.from(parent.context)))
            }
            BUTTON -> {
                ButtonViewHolder(SelectResultGridButtonItemBinding.inflate(LayoutInflater.from(parent.context)))
            }
            else -> {
                // This is reached only for a viewType that getItemViewType never returns.
                throw Exception("viewType not supported")
            }
        }
    }

    override fun onBindViewHolder(holder: ResultItemViewHolder, position: Int) {
        holder.bind(resultRecyclerViewItems[position])
    }
}

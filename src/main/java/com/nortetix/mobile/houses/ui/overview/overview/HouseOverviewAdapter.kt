/*
 * Binds a list of houses to a RecyclerView, either as grid tiles or as list rows, chosen by the
 * isGrid flag. ListAdapter with DiffCallback works out which items changed. When a change arrives
 * with payloads, only the favourite icon or the collected-amount display is refreshed, and
 * otherwise the whole row is bound. Each holder reports a tap with the house number and a long
 * press with the whole House. getItemViewType reads isGrid each time RecyclerView asks, so a
 * change to it reaches rows only as they are recreated or rebound.
 */
package com.nortetix.mobile.houses.ui.overview.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.databinding.HouseRecyclerGridViewItemBinding
import com.nortetix.mobile.houses.databinding.HouseRecyclerListViewItemBinding
import com.nortetix.mobile.houses.glide.GlideApp
import com.nortetix.mobile.houses.model.House
import com.nortetix.mobile.houses.util.ImageType
import com.nortetix.mobile.houses.util.getHouseAddressResource
import com.nortetix.mobile.houses.util.getHouseNameResource
import com.nortetix.mobile.houses.util.loadHouseImage
import com.nortetix.mobile.houses.util.setTextOrHide
import com.nortetix.mobile.houses.util.setVisibilityByBoolean

/**
 * onHouseSelected receives only house.number, while onHouseLongClick receives the full House
 * object.
 */
class HouseOverviewAdapter(
    private val onHouseSelected: (Int) -> Unit,
    private val onHouseLongClick: (House) -> Unit
) :
    ListAdapter<House, HouseOverviewAdapter.HouseViewHolder>(DiffCallback()) {

    /**
     * Grid layout is the default; getItemViewType reads this value for every position.
     */
    var isGrid: Boolean = true

    /**
     * A shared base lets onBindViewHolder call bind or bindPayload without knowing which layout
     * the holder has.
     */
    abstract inner class HouseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(house: House?)
        abstract fun bindPayload(house: House?, payloads: List<Any>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than GRID, including LIST, produces a list row.
        return when (viewType) {
            GRID -> GridHouseViewHolder(HouseRecyclerGridViewItemBinding.inflate(inflater, parent, false))
            else -> ListHouseViewHolder(HouseRecyclerListViewItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so both layouts are never requested at once for a
        // single value of isGrid.
        return if(isGrid) GRID else LIST
    }

    override fun onBindViewHolder(holder: HouseViewHolder, position: Int, payloads: List<Any>) {
        val house = getItem(position)
        // An empty payload list means a full bind; a non-empty one means only the fields named by
        // the payload need refreshing.
        if(payloads.isEmpty()) {
            holder.bind(house)
        } else {
            holder.bindPayload(house, payloads)
        }
    }

    /**
     * RecyclerView.Adapter requires this two-argument overload; it always does a full bind.
     */
    override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class GridHouseViewHolder(val binding: HouseRecyclerGridViewItemBinding) :
        HouseViewHolder(binding.root) {

        override fun bind(house: House?) {
            // A null house leaves the holder's previous content and listeners untouched.
            house?.let {
                binding.apply {
                    root.setOnLongClickListener {
                        onHouseLongClick(house)
                        // Returning true consumes the long press, so no click fires after it.
                        true
                    }
                    root.setOnClickListener {
                        onHouseSelected(house.number)
                    }
                    gridHouseNumber.text = house.number.toString()
                    gridHouseFavouriteIcon.setVisibilityByBoolean(house.favourite)

                    // Amount 3 shows the double-check icon and the text "3". Amount 1 shows the
                    // single check with no count. Amount 0 passes false for the icon's visibility.
                    if (house.amount > 1) {
                        binding.gridHouseCollectedIcon.setVisibilityByBoolean(true)
                        binding.gridHouseCollectedIcon.setImageResource(R.drawable.ic_check_all)
                        binding.gridHouseNumberCollected.setTextOrHide(text = "${house.amount}")
                    } else {
                        binding.gridHouseCollectedIcon.setVisibilityByBoolean(house.amount > 0)
                        binding.gridHouseCollectedIcon.setImageResource(R.drawable.ic_check)
                        binding.gridHouseNumberCollected.setTextOrHide(text = null)
                    }

                    // The main image is looked up by house number, and the placeholder shows until
                    // it loads.
                    GlideApp.with(itemView)
                        .loadHouseImage(ImageType.Main, house.number)
                        .placeholder(R.drawable.house_place_holder)
                        .into(itemView.findViewById<ImageView>(R.id.grid_house_image))

                }

            }
        }

        override fun bindPayload(house: House?, payloads: List<Any>) {
            house?.let {
                binding.apply {
                    // The listener lambdas capture the House passed in, so setting them again
                    // makes later taps report the current House rather than the one from an
                    // earlier bind.
                    root.setOnLongClickListener {
                        onHouseLongClick(house)
                        true
                    }
                    root.setOnClickListener {
                        onHouseSelected(house.number)
                    }
                    // Only the first payload is examined; any payload value other than FAVOURITE
                    // or AMOUNT changes nothing beyond the listeners.
                    when(payloads.first()) {
                        HouseOverViewPayload.FAVOURITE -> {
                            gridHouseFavouriteIcon.setVisibilityByBoolean(house.favourite)
                        }
                        HouseOverViewPayload.AMOUNT -> {
                            // This uses the same amount rules as the full bind: above 1 shows the
                            // double check and the count, 1 shows the single check, and 0 passes
                            // false for the icon.
                            if (house.amount > 1) {
                                binding.gridHouseCollectedIcon.setVisibilityByBoolean(true)
                                binding.gridHouseCollectedIcon.setImageResource(R.drawable.ic_check_all)
                                binding.gridHouseNumberCollected.setTextOrHide(text = "${house.amount}")
                            } else {
                                binding.gridHouseCollectedIcon.setVisibilityByBoolean(house.amount > 0)
                                binding.gridHouseCollectedIcon.setImageResource(R.drawable.ic_check)
                                binding.gridHouseNumberCollected.setTextOrHide(text = null)
                            }
                        }

                    }
                }

            }
        }
    }

    inner class ListHouseViewHolder(val binding: HouseRecyclerListViewItemBinding) :
        HouseViewHolder(binding.root) {

        override fun bind(house: House?) {
            house?.let {
                binding.apply {
                    root.setOnLongClickListener {
                        onHouseLongClick(house)
                        true
                    }
                    root.setOnClickListener {
                        onHouseSelected(house.number)
                    }
                    // List rows carry the same number, favourite and amount fields as grid tiles,
                    // plus a name, an address and an image.
                    listHouseNumber.text = house.number.toString()
                    listHouseFavouriteIcon.setVisibilityByBoolean(house.favourite)

                    if (house.amount > 1) {
                        binding.listHouseCollectedIcon.setVisibilityByBoolean(true)
                        binding.listHouseCollectedIcon.setImageResource(R.drawable.ic_check_all)
                        binding.listHouseNumberCollected.setTextOrHide(text = "${house.amount}")
                    } else {
                        binding.listHouseCollectedIcon.setVisibilityByBoolean(house.amount > 0)
                        binding.listHouseCollectedIcon.setImageResource(R.drawable.ic_check)
                        binding.listHouseNumberCollected.setTextOrHide(text = null)
                    }

                    // The name and address come from resources looked up by house number, and
                    // setTextOrHide receives whatever that lookup returns.
                    val name = itemView.context.getHouseNameResource(house.number)

                    val address = itemView.context.getHouseAddressResource(house.number)

                    itemView.findViewById<TextView>(R.id.list_house_name).setTextOrHide(name)
                    itemView.findViewById<TextView>(R.id.list_house_address).setTextOrHide(address)
                    GlideApp.with(itemView)
                        .loadHouseImage(ImageType.Main, house.number)
                        .placeholder(R.drawable.house_place_holder)
                        .into(itemView.findViewById<ImageView>(R.id.list_house_image))

                }
            }
        }

        override fun bindPayload(house: House?, payloads: List<Any>) {
            house?.let {
                binding.apply {
                    // The listeners are set again for the same reason as in the grid holder, so
                    // the captured House stays current.
                    root.setOnLongClickListener {
                        onHouseLongClick(house)
                        true
                    }
                    root.setOnClickListener {
                        onHouseSelected(house.number)
                    }
                    // Only the favourite or amount views are touched; the name, address and image
                    // stay as they were last bound.
                    when(payloads.first()) {
                        HouseOverViewPayload.FAVOURITE -> {
                            listHouseFavouriteIcon.setVisibilityByBoolean(house.favourite)
                        }
                        HouseOverViewPayload.AMOUNT -> {
                            if (house.amount > 1) {
                                binding.listHouseCollectedIcon.setVisibilityByBoolean(true)
                                binding.listHouseCollectedIcon.setImageResource(R.drawable.ic_check_all)
                                binding.listHouseNumberCollected.setTextOrHide(text = "${house.amount}")
                            } else {
                                binding.listHouseCollectedIcon.setVisibilityByBoolean(house.amount > 0)
                                binding.listHouseCollectedIcon.setImageResource(R.drawable.ic_check)
                                binding.listHouseNumberCollected.setTextOrHide(text = null)
                            }
                        }

                    }
                }

            }
        }
    }
}

package com.nortetix.mobile.houses.ui.gallery

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same page when they show the same picture type; the contents are the same when
 * the state is equal too.
 */
class GalleryItemDiffCallback(
    private val oldList: List<GalleryItem>,
    private val newList: List<GalleryItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity is imageType alone, so each list should hold every type at most once.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].imageType == newList[newItemPosition].imageType

    /**
     * Relies on GalleryItem equality; a changed item of the same type is redrawn in place rather
     * than moved.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}

/*
 * Holds the gallery pages, one entry per ImageType, and turns each state change into RecyclerView
 * updates. galleryItemsMap is the source of truth. Adding an item replaces its type's entry, and
 * an error removes that entry. The map's values then become the displayed list through DiffUtil.
 * galleryItems mirrors what the RecyclerView was last told, so it changes only together with
 * dispatchUpdatesTo.
 */
package com.nortetix.mobile.houses.ui.gallery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nortetix.mobile.houses.databinding.GalleryItemBinding
import com.nortetix.mobile.houses.util.ImageType
import timber.log.Timber

class GalleryAdapter(
    private val noImagesCallback: () -> Unit,
    private val imageClickCallback: () -> Unit
) : RecyclerView.Adapter<GalleryAdapter.ImageViewHolder>() {

    /**
     * mutableMapOf keeps insertion order, so replacing an existing key keeps its page position; a
     * removed type that is added again goes to the end.
     */
    private val galleryItemsMap = mutableMapOf<ImageType, GalleryItem>()
    private val galleryItems = mutableListOf<GalleryItem>()

    fun addGalleryItem(galleryItem: GalleryItem) {
        // Failed images are dropped; once none are left, the callback is notified
        if (galleryItem.galleryItemState == GalleryError) {
            galleryItemsMap.remove(galleryItem.imageType)
        } else {
            galleryItemsMap[galleryItem.imageType] = galleryItem
        }
        // Example: Loading A, Loading B, then Success A gives [Success A, Loading B], so the diff
        // reports a change at position 0.
        val newList = galleryItemsMap.values.toList()

        // Errors never stay in the map, so this holds whenever the list is non-empty; when the map
        // is empty the displayed list is left as it was and the callback runs instead.
        if (newList.map { it.galleryItemState == GalleryError }.contains(false)) {
            with(
                DiffUtil.calculateDiff(GalleryItemDiffCallback(galleryItems, newList))
            ) {
                // The diff has already read the old list, so it can now be replaced before
                // dispatching.
                galleryItems.clear()
                galleryItems.addAll(newList)
                dispatchUpdatesTo(this@GalleryAdapter)
            }

        } else {
            noImagesCallback()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            GalleryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = galleryItems.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(galleryItems[position])
    }

    /**
     * Returns null for out-of-range positions such as -1 and for pages not yet loaded.
     */
    fun getDrawableForPosition(position: Int) =
        if (position < galleryItems.size && position >= 0) {
            val item = galleryItems[position]
            if (item.galleryItemState is Success) {
                item.galleryItemState.drawable
            } else null
        } else null

    inner class ImageViewHolder(
        val binding: GalleryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(galleryItem: GalleryItem) {
            with(galleryItem.galleryItemState) {
                when (this) {
                    is Success -> {
                        with(binding.galleryImage) {
                            visibility = View.VISIBLE
                            setImageDrawable((galleryItem.galleryItemState as Success).drawable)
                        }

                        binding.galleryLoader.visibility = View.GONE
                        // Only loaded images get a listener; a holder rebound to Loading hides its
                        // image view, so a stale listener cannot be tapped.
                        binding.galleryImage.setOnClickListener {
                            imageClickCallback()
                        }
                    }

                    is Loading -> {
                        with(binding.galleryImage) {
                            visibility = View.GONE
                        }

                        with(binding.galleryLoader) {
                            visibility = View.VISIBLE
                        }
                    }

                    is GalleryError -> {
                        // addGalleryItem never keeps an error entry, so this branch is not reached
                        // through it.
                        Timber.e("error state should not be bound")
                    }
                }
            }
        }
    }
}

/*
 * Pairs one image slot with its load state, defaulting to error.
 */
package com.nortetix.mobile.houses.ui.gallery

import com.nortetix.mobile.houses.util.ImageType

data class GalleryItem(
    val imageType: ImageType,
    val galleryItemState: GalleryItemState = GalleryError
)

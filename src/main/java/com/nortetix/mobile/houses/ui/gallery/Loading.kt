/*
 * Marks an image still loading; its page shows the progress loader.
 */
package com.nortetix.mobile.houses.ui.gallery

object Loading : GalleryItemState()

/*
 * Carries the loaded drawable that a page shows and sharing reads.
 */
package com.nortetix.mobile.houses.ui.gallery

import android.graphics.drawable.Drawable

data class Success(
    val drawable: Drawable
) : GalleryItemState()

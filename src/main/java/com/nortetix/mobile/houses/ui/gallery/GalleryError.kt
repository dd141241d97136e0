/*
 * Marks a failed image; the adapter removes that type's page.
 */
package com.nortetix.mobile.houses.ui.gallery

object GalleryError : GalleryItemState()

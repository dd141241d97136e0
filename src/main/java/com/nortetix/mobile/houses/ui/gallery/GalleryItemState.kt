/*
 * Sealed root of the load states, so when over them can be exhaustive.
 */
package com.nortetix.mobile.houses.ui.gallery

sealed class GalleryItemState

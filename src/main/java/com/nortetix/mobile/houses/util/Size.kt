package com.nortetix.mobile.houses.util

/**
 * Width and height in pixels of a requested house image.
 */
data class Size(val width: Int, val height: Int)

/*
 * Selects which of three views of a house to load.
 */
package com.nortetix.mobile.houses.util

enum class ImageType {
    Main,
    Secondary,
    Tertiary
}

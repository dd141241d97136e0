/*
 * Actions offered in the long-press dialog, each pairing an icon drawable with a label string that
 * the adapter shows in its row.
 */
package com.nortetix.mobile.houses.ui

import com.nortetix.mobile.houses.R

enum class LongPressOption(val drawableRes: Int, val stringRes: Int) {
    ADD_HOUSE(R.drawable.ic_add_circle, R.string.button_add_to_collection),
    REMOVE_HOUSE(R.drawable.ic_remove_circle, R.string.menu_remove),
    ADD_FAVOURITE(R.drawable.ic_favorite, R.string.favourites_mark_as),
    REMOVE_FAVOURITE(R.drawable.ic_favorite_border, R.string.favourites_unmark_as)
}

@file:JvmName("LongPressDialogFragmentKt")

package com.nortetix.mobile.houses.ui

/**
 * For each [LongPressOption] this property gives a logging string.
 */
val LongPressOption.analyticsName: String
    get() = when (this) {
        // Fixed logging names; changing them breaks continuity of analytics events.
        LongPressOption.ADD_HOUSE -> "addhouse"
        LongPressOption.REMOVE_HOUSE -> "removehouse"
        LongPressOption.ADD_FAVOURITE -> "addfavourite"
        LongPressOption.REMOVE_FAVOURITE -> "removefavourite"
    }

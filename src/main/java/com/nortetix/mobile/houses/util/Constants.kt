/*
 * Holds a single string constant named SHARED_PREF for shared use.
 */
package com.nortetix.mobile.houses.util

object Constants {
    const val SHARED_PREF = "KL_HOUSES_SHARED_PREF"
}

/*
 * Request code that ties the camera permission request to its result.
 */
@file:JvmName("SelectHousesFragmentKt")

package com.nortetix.mobile.houses.ui.overview.addition

const val PERMISSION_REQUEST_CODE = 1

/*
 * Integer codes for buttonColor, mapped to styles by setBackgroundByConstant.
 */
@file:JvmName("BrandedButtonKt")

package com.nortetix.mobile.houses.ui

const val ORANGE = 0

const val BLUE = 1

const val BLANK_BLUE_ACCENT = 2

const val BLANK_WHITE_ACCENT = 3

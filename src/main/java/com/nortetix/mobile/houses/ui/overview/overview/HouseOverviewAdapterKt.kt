/*
 * These view type constants are returned by getItemViewType and selected on in onCreateViewHolder.
 */
@file:JvmName("HouseOverviewAdapterKt")

package com.nortetix.mobile.houses.ui.overview.overview

const val GRID = 0

const val LIST = 1

/*
 * Empty-state view that only inflates the empty-favourites layout.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context

import com.nortetix.mobile.houses.R

internal class EmptyFavouritesState(context: Context) :
    StateView(context, R.layout.state_empty_favourites)

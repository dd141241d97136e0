/*
 * Empty-state view that only inflates the missing-houses empty layout.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context

import com.nortetix.mobile.houses.R

internal class CompleteCollectionState(context: Context) :
    StateView(context, R.layout.state_empty_missing_houses)

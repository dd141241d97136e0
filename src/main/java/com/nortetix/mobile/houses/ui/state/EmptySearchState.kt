/*
 * Public empty-state view that only inflates the empty-search layout.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context

import com.nortetix.mobile.houses.R

class EmptySearchState(context: Context) :
    StateView(context, R.layout.state_empty_search)

/*
 * Loading-state view that only inflates the loading layout.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context

import com.nortetix.mobile.houses.R

internal class LoadingState(context: Context) : StateView(context, R.layout.state_empty_loading)

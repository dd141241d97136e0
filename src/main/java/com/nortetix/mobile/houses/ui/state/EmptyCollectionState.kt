/*
 * Empty-state view for the user's houses whose scan button calls the given callback.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context

import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.BrandedButton

internal class EmptyCollectionState(
    context: Context,
    private val onScanClickListener: () -> Unit = {},
) :
    StateView(context, R.layout.state_empty_my_houses) {
    // StateView's init has already inflated the layout, so the scan button can be found here.
    init {
        findViewById<BrandedButton>(R.id.scan_house)
            .setOnClickListener { onScanClickListener() }
    }
}

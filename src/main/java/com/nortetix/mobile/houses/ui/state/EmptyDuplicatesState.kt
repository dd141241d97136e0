/*
 * Empty-state view for duplicate houses whose scan button calls the given callback, which does
 * nothing by default.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context

import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.BrandedButton

internal class EmptyDuplicatesState(
    context: Context,
    onScanClickListener: () -> Unit = {},
) :
    StateView(context, R.layout.state_empty_duplicates) {
    // StateView inflates the layout first, so findViewById finds the button.
    init {
        findViewById<BrandedButton>(R.id.scan_house)
            .setOnClickListener { onScanClickListener() }
    }
}

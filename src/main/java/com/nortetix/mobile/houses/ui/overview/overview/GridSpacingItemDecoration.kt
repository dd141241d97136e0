package com.nortetix.mobile.houses.ui.overview.overview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacingPx] between the cells of a grid with [columns] columns, shared evenly so every
 * cell keeps the same width; the outer edges get no spacing.
 */
class GridSpacingItemDecoration(private val columns: Int, private val spacingPx: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips views that have no adapter position, such as ones being removed.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % columns
        // With 3 columns and 30px: left/right are 0/20, 10/10 and 20/0, so every cell gives up
        // 20px.
        outRect.left = column * spacingPx / columns
        outRect.right = spacingPx - (column + 1) * spacingPx / columns
        // Only rows after the first get top spacing.
        if (position >= columns) {
            outRect.top = spacingPx
        }
    }
}

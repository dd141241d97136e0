/*
 * Base for state placeholder views, where each subclass passes a layout resource. That layout is
 * inflated into this ConstraintLayout during construction, before any subclass init block runs.
 */
package com.nortetix.mobile.houses.ui.state

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

abstract class StateView @JvmOverloads constructor(
    context: Context,
    private val layoutResource: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    fun initView() {
        // Passing this view as the root attaches the layout's views directly as its children.
        View.inflate(context, layoutResource, this)
        isScrollContainer = false
    }
}

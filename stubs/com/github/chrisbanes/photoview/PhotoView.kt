// Stand-in for PhotoView 2.x (package com.github.chrisbanes.photoview), which is not served here:
// the served PhotoView 1.2.4 (package uk.co.senab.photoview) does the zooming and panning, and this
// class only gives it the newer name and lets plain click listeners work.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import uk.co.senab.photoview.PhotoViewAttacher

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : uk.co.senab.photoview.PhotoView(context, attrs, defStyle) {

    /**
     * While an image is shown, 1.2.4's attacher consumes every touch, so the view's own click
     * handling never runs; the listener is therefore also registered as the attacher's view-tap
     * listener. Without an image the attacher lets touches through and the plain click fires, so
     * a tap reaches the listener exactly once either way.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        setOnViewTapListener(
            l?.let { listener ->
                PhotoViewAttacher.OnViewTapListener { _, _, _ -> listener.onClick(this) }
            }
        )
    }
}

package com.nortetix.mobile.houses.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortetix.mobile.houses.R
import timber.log.Timber

/**
 * This view allows setting a text that can be collapsed with .setExpandableText(text). It's collapsed
 * to a specific number of lines, after which it shows a button that's used to expand or collapse
 * the whole text.
 *
 * This view is able to:
 *  - set a dynamic text
 *  - set custom text to the expand/collapse button
 *  - set custom maximum number of collapsed lines
 *  - apply threshold so that if the text is too short to be collapsed, it's shown in full without showing
 * the collapse button
 *
 * You can choose to set these in xml or use the setter methods to make these modifications at runtime
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var isExpanded = false
    /**
     * With the default, a text never collapses, because no line count exceeds it.
     */
    private var trimAfter = Integer.MAX_VALUE
    /**
     * The view starts collapsed, so the button first shows the expand label.
     */
    private var collapseText = ""
    private var expandText = ""
    /**
     * -1 never matches a real line count, so the first measure pass always applies the rules
     * below.
     */
    private var lastMeasuredLineCount = -1
    private var threshold = 4
    private var disableCollapse = false
    private var animationInProgress = false

    init {
        LayoutInflater.from(context).inflate(R.layout.expandable_text_view, this, true)

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ExpandableTextView,
                0, 0
            )

            try {
                // The text can be set before the other values because the rules run in onMeasure.
                array.getString(R.styleable.ExpandableTextView_expandableText)?.let { setExpandableText(it) }
                expandText = array.getString(R.styleable.ExpandableTextView_expandText) ?: ""
                collapseText = array.getString(R.styleable.ExpandableTextView_collapseText) ?: ""
                trimAfter = array.getInt(R.styleable.ExpandableTextView_trimAfter, Integer.MAX_VALUE)
                threshold = array.getInt(R.styleable.ExpandableTextView_trimThreshold, 4)
                disableCollapse = array.getBoolean(R.styleable.ExpandableTextView_disableCollapse, false)
                findViewById<TextView>(R.id.toggle_button_text).text = expandText
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                array.recycle()
            }
        }

        findViewById<TextView>(R.id.toggle_button_text).setOnClickListener {
            collapseExpandText(!isExpanded)
        }
    }

    /**
     * Changes the displayed text to the provided textToDisplay
     */
    fun setExpandableText(textToDisplay: CharSequence) {
        findViewById<TextView>(R.id.expandable_text).text = textToDisplay
    }

    /**
     * We need to override the measure method because of dynamic change in the text.
     * If someone changes the text via #setExpandableText, the max number of lines
     * is recalculated here because it compares the previous lineCount with the new one
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val textView = findViewById<TextView>(R.id.expandable_text)
        val lineCount = textView.lineCount

        // Skipped while animating because the text is briefly shown in full then, which changes
        // lineCount and would otherwise reset the button and maxLines mid-animation.
        if (lastMeasuredLineCount == lineCount || animationInProgress) {
            return
        }

        lastMeasuredLineCount = lineCount

        if (disableCollapse) {
            Timber.d("showing full text")
            findViewById<TextView>(R.id.toggle_button_text).visibility = View.GONE
            findViewById<View>(R.id.shadow).visibility = View.GONE
            textView.maxLines = Integer.MAX_VALUE
            return
        }

        if (lastMeasuredLineCount <= trimAfter) {
            Timber.d("line count ($lastMeasuredLineCount) is lower than the maximum, showing full text")
            findViewById<TextView>(R.id.toggle_button_text).visibility = View.GONE
            findViewById<View>(R.id.shadow).visibility = View.GONE
            textView.maxLines = Integer.MAX_VALUE
            return
        }

        // Example: 10 lines, trimAfter 5 and threshold 4 gives a difference of 5, so the text
        // collapses. With 9 lines the difference is 4 and the full text is shown.
        val difference = lastMeasuredLineCount - trimAfter
        if (difference <= threshold) {
            Timber.d("line count ($lastMeasuredLineCount) is $difference lines higher than the maximum, " +
                    "but is within threshold ($threshold), showing full text")
            findViewById<TextView>(R.id.toggle_button_text).visibility = View.GONE
            findViewById<View>(R.id.shadow).visibility = View.GONE
            textView.maxLines = Integer.MAX_VALUE
            return
        }

        textView.maxLines = trimAfter
        Timber.d("line count ($lastMeasuredLineCount) is $difference lines higher than the maximum, showing collapsed text")
        findViewById<TextView>(R.id.toggle_button_text).visibility = View.VISIBLE
        findViewById<View>(R.id.shadow).visibility = View.VISIBLE
        with(textView){
            // Keeps the expanded state when a new text changes the line count.
            if (isExpanded) {
                maxLines = Integer.MAX_VALUE
            } else {
                maxLines = trimAfter
            }
        }
    }

    /**
     * Changes the expand text to the provided charSequence
     */
    fun setExpandText(text: CharSequence) {
        // The button label picks this up only when the next expand or collapse animation ends.
        expandText = text.toString()
    }

    /**
     * Changes the collapse text to the provided charSequence
     */
    fun setCollapseText(text: CharSequence) {
        collapseText = text.toString()
    }

    private fun collapseExpandText(isExpandAnimation: Boolean) {
        // Ignores clicks while animating or when the text fits within trimAfter.
        if (trimAfter >= findViewById<TextView>(R.id.expandable_text).lineCount || animationInProgress) {
            return
        }

        animationInProgress = true

        // The height is measured once under the current maxLines, then again under the target
        // maxLines, to get the start and end of the height animation.
        measureTextContainerHeight()
        val initialHeight = findViewById<FrameLayout>(R.id.expandable_text_container).measuredHeight

        findViewById<TextView>(R.id.expandable_text).maxLines =
            if (isExpandAnimation) Integer.MAX_VALUE else trimAfter

        measureTextContainerHeight()
        val desiredHeight = findViewById<FrameLayout>(R.id.expandable_text_container).measuredHeight

        // When collapsing, all lines stay visible while the container shrinks, and they are
        // trimmed only in onAnimationEnd.
        if (!isExpandAnimation) {
            findViewById<TextView>(R.id.expandable_text).maxLines = Integer.MAX_VALUE
        }

        val animationSet = AnimatorSet()

        animationSet.playTogether(
            getShadowAnimator(isExpandAnimation),
            getExpandCollapseAnimation(initialHeight, desiredHeight)
        )

        animationSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animationInProgress = false
                isExpanded = isExpandAnimation
                // Drops the fixed height the animator set, so later text changes can resize the
                // container.
                findViewById<FrameLayout>(R.id.expandable_text_container).layoutParams?.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT // This allows the text view to resize
                // The label names the next action, so it shows the collapse text while expanded.
                findViewById<TextView>(R.id.toggle_button_text).text = if (isExpanded) collapseText else expandText
                if (!isExpanded) {
                    findViewById<TextView>(R.id.expandable_text).maxLines = trimAfter
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        animationSet.start()
    }

    private fun getShadowAnimator(isExpandAnimation: Boolean): ObjectAnimator {
        // The shadow fades out on expand and in on collapse.
        val from = if (isExpandAnimation) 1.0f else 0.0f
        val to = if (isExpandAnimation) 0.0f else 1.0f
        val shadowAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.shadow), "alpha", from, to)
        shadowAnimator.duration = 300

        return shadowAnimator
    }

    private fun getExpandCollapseAnimation(initialHeight: Int, desiredHeight: Int): ValueAnimator {
        val expandCollapseAnimator = ValueAnimator.ofInt(initialHeight, desiredHeight)
        // Both animators start together, so the 300 ms shadow fade ends before this 400 ms height
        // change.
        expandCollapseAnimator.duration = 400
        expandCollapseAnimator.addUpdateListener {
            findViewById<FrameLayout>(R.id.expandable_text_container).layoutParams?.height =
                it.animatedValue as Int
            requestLayout()
        }

        return expandCollapseAnimator
    }

    private fun measureTextContainerHeight() {
        // Uses the last laid-out width exactly and an unspecified height, so measuredHeight
        // becomes the full content height under the current maxLines.
        findViewById<FrameLayout>(R.id.expandable_text_container).measure(
            View.MeasureSpec.makeMeasureSpec(
                findViewById<FrameLayout>(R.id.expandable_text_container).measuredWidth,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }
}

package com.privivia.base.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

/**
 * Height animations for rows that open and close in place.
 */
object ViewAnimationUtils {

    /**
     * expand is 1 to open the view to its full height and 0 to close it to nothing and hide it.
     * factor sets how sharply the animation slows towards its end, and duration is in
     * milliseconds.
     */
    fun expandOrCollapse(view: View, expand: Int, factor: Float, duration: Long) {
        view.clearAnimation()
        if (expand == 1) {
            val parentWidth = (view.parent as? View)?.width ?: 0
            view.measure(
                if (parentWidth > 0)
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                else
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight
            // Starts from one pixel, since a view of height 0 is not laid out and would not grow.
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    view.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (targetHeight * interpolatedTime).toInt().coerceAtLeast(1)
                    view.requestLayout()
                }

                override fun willChangeBounds(): Boolean = true
            }
            animation.interpolator = DecelerateInterpolator(factor)
            animation.duration = duration
            view.startAnimation(animation)
        } else {
            val initialHeight = view.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                        // The height is given back, so a later expand measures the content again.
                        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        view.layoutParams.height =
                            initialHeight - (initialHeight * interpolatedTime).toInt()
                    }
                    view.requestLayout()
                }

                override fun willChangeBounds(): Boolean = true
            }
            animation.interpolator = DecelerateInterpolator(factor)
            animation.duration = duration
            view.startAnimation(animation)
        }
    }
}

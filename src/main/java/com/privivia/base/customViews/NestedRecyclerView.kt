package com.privivia.base.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose rows hold scrolling lists of their own (the goal questions with their
 * check lists). A touch that starts a scroll in an inner list stays with that list while it can
 * still scroll; what the inner list can't use scrolls this list.
 */
class NestedRecyclerView : RecyclerView {

    /** The inner list now scrolling, or null. */
    private var nestedScrollTarget: View? = null
    private var nestedScrollTargetIsBeingDragged = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // While an inner list is dragging, this list stays out of the gesture.
        if (nestedScrollTarget != null && nestedScrollTargetIsBeingDragged) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (axes and View.SCROLL_AXIS_VERTICAL != 0) {
            nestedScrollTarget = target
            nestedScrollTargetIsBeingDragged = true
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // The distance the inner list could not use (it reached its end) moves this list.
        if (target === nestedScrollTarget && dyUnconsumed != 0) {
            scrollBy(0, dyUnconsumed)
        }
    }

    override fun onStopNestedScroll(child: View) {
        nestedScrollTarget = null
        nestedScrollTargetIsBeingDragged = false
        super.onStopNestedScroll(child)
    }
}

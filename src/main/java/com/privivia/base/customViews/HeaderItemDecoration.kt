package com.privivia.base.customViews

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.interfaces.OnItemClickInterface

/**
 * Keeps the header of the section at the top of the list drawn over the first rows (a sticky
 * header). The next header pushes it up as it arrives, fading it out when shouldFadeOutHeader is
 * set. isHeader tells for an adapter position whether its row is a header; the sticky header is
 * made by the adapter itself from the header row's view type. A tap on the drawn header reports
 * that header's adapter position to onHeaderClick.
 */
class HeaderItemDecorationKt(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val onHeaderClick: OnItemClickInterface? = null,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /** The adapter position of the header now drawn and the holder that draws it. */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    /** Bottom edge of the drawn header in list coordinates; 0 while none is drawn. */
    private var headerBottom = 0

    init {
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // The header row may now hold other data, so it is made again on the next draw.
                currentHeader = null
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })

        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // Only a touch that starts on the drawn header is taken from the rows beneath it.
                return motionEvent.action == MotionEvent.ACTION_DOWN && motionEvent.y <= headerBottom
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
                if (motionEvent.action == MotionEvent.ACTION_UP && motionEvent.y <= headerBottom) {
                    currentHeader?.let { onHeaderClick?.onClickItem(it.first) }
                }
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        headerBottom = 0
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return

        // The row under the header's bottom edge; when it is the next header, it pushes this
        // one up.
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint)
        if (childInContact != null && isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, headerView, childInContact, parent.paddingTop)
        } else {
            drawHeader(c, headerView, parent.paddingTop)
        }
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return null
        val headerPosition = getHeaderPositionForItem(itemPosition)
        if (headerPosition == RecyclerView.NO_POSITION) {
            return null
        }
        val headerType = adapter.getItemViewType(headerPosition)
        currentHeader?.let {
            if (it.first == headerPosition && it.second.itemViewType == headerType) {
                return it.second.itemView
            }
        }

        val headerHolder = adapter.createViewHolder(parent, headerType)
        adapter.onBindViewHolder(headerHolder, headerPosition)
        fixLayoutSize(parent, headerHolder.itemView)
        currentHeader = headerPosition to headerHolder
        return headerHolder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
        headerBottom = paddingTop + header.height
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View, paddingTop: Int) {
        val saveCount = c.save()
        if (shouldFadeOutHeader) {
            // Fully opaque while the next header is a whole header height away, clear when it
            // reaches the top.
            val alpha = (((nextHeader.top - paddingTop) / nextHeader.height.toFloat()) * 255)
                .toInt().coerceIn(0, 255)
            c.saveLayerAlpha(0f, 0f, c.width.toFloat(), c.height.toFloat(), alpha)
        }
        val top = nextHeader.top - currentHeader.height
        c.translate(0f, top.toFloat())
        currentHeader.draw(c)
        c.restoreToCount(saveCount)
        headerBottom = (top + currentHeader.height).coerceAtLeast(0)
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /**
     * The nearest header at or above itemPosition, or NO_POSITION when the rows above it have
     * none.
     */
    private fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = itemPosition
        while (headerPosition >= 0) {
            if (isHeader(headerPosition)) {
                return headerPosition
            }
            headerPosition -= 1
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * The header view is never added to the list, so it is measured and laid out here to the
     * list's width.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val layoutParams = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height
        )

        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}

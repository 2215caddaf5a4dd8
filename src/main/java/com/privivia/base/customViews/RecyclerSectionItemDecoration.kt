/*
 * Draws section headers over a RecyclerView from one shared header view and turns taps in the top
 * strip into header or filter callbacks. getItemOffsets reserves headerOffset pixels above each
 * section item, and onDrawOver inflates and measures the header once, then paints it above each
 * section child, pinned to the top when sticky. The touch listener reads topHeaderTitle and the
 * drop-down image that drawing sets, so a click reports the title last drawn at the top.
 * SectionCallback supplies the sections and titles and handles the clicks.
 */
package com.privivia.base.customViews

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.extensions.showViewIf
import kotlin.ranges.coerceAtLeast

class RecyclerSectionItemDecoration(
    private val recyclerView: RecyclerView,
    private val headerOffset: Int,
    private val sticky: Boolean,
    private val shouldShowFilter: Boolean,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {
    /**
     * Inflated once on the first draw and reused for every header; until then it is null, so a tap
     * before the first draw rotates nothing.
     */
    private var headerView: View? = null
    private var header: TextView? = null
    /**
     * Title of the child at layout position 0 in the last draw; it goes to onHeaderClick and stays
     * null before any draw.
     */
    private var topHeaderTitle: String? = null
    /**
     * True while the drop-down icon is rotated 180 degrees; every header tap and every
     * resetDropDownIcon call flips it.
     */
    private var isHeaderClicked = false
    private var dropdownImage: ImageView? = null
    private var filterImage: ImageView? = null

    init {
        recyclerView.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    recyclerView: RecyclerView,
                    motionEvent: MotionEvent
                ): Boolean {
                    // Only touches within the top headerOffset pixels are taken; returning true
                    // keeps them from the list items, and returning false lets all other touches
                    // through.
                    if (motionEvent.y <= headerOffset) {
                        // The filter zone is checked first, so while the filter is shown a tap
                        // inside it never toggles the drop-down.
                        if (isFilterClick(motionEvent) && shouldShowFilter) {
                            sectionCallback.onFilterClick()
                        } else {
                            if (!isHeaderClicked) {
                                dropdownImage?.rotation = 180f
                            } else {
                                dropdownImage?.rotation = 0f
                            }
                            isHeaderClicked = !isHeaderClicked
                            sectionCallback.onHeaderClick(topHeaderTitle)
                        }
                        return true
                    }
                    return false
                }

                override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
            }
        )
    }

    private fun isFilterClick(motionEvent: MotionEvent): Boolean {
        val rect = Rect()
        recyclerView.getLocalVisibleRect(rect)
        recyclerView.getGlobalVisibleRect(rect)
        // The rect ends up with the global visible bounds, and the filter zone is the rightmost
        // fifth: for a width of 1000 the threshold is 1000 - 200 = 800, so any x above 800 counts.
        val filterZoneThreshold = rect.width() - rect.width() / 5
        return filterZoneThreshold < motionEvent.x
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This can be RecyclerView.NO_POSITION for a view that is being removed, and it is passed
        // to isSection unchanged.
        val pos = parent.getChildAdapterPosition(view)
        if (sectionCallback.isSection(pos)) {
            // Section items reserve space above them for the header
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Built once here, sized to the parent as it is at this first draw, and reused afterwards.
        if (headerView == null) {
            headerView = inflateHeaderView(parent)
            header = headerView?.findViewById<View>(R.id.list_item_section_text) as TextView
            dropdownImage = headerView?.findViewById<View>(R.id.iv_drop_down) as ImageView
            filterImage = headerView?.findViewById<View>(R.id.iv_filter) as ImageView
            filterImage?.showViewIf(shouldShowFilter)
            fixLayoutSize(headerView!!, parent)
        }
        // These two decide repeats: a section child whose title matches the last drawn one is
        // skipped once, and the next match draws again. For three section children titled Jan,
        // Jan, Jan, the first and third are drawn.
        var previousHeader = ""
        var skipsFirst = false
        val childCount = parent.childCount
        for (layoutPos in 0 until childCount) {
            val child = parent.getChildAt(layoutPos)
            val adapterPos = parent.getChildAdapterPosition(child)
            val title = sectionCallback.getSectionHeader(adapterPos)
            // The shared header view takes each child's title before drawing; a header click
            // reports the topmost visible child's title.
            header?.text = title
            if (layoutPos == 0) {
                topHeaderTitle = title
            }
            if (sectionCallback.isSection(adapterPos)) {
                if (previousHeader == title && skipsFirst) {
                    skipsFirst = false
                } else {
                    drawHeader(c, child, headerView)
                    skipsFirst = true
                    previousHeader = title
                }
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, headerView: View?) {
        if (headerView == null) return
        c.save()
        // A sticky header sits at child.top minus the header height but never above 0: with a
        // height of 50, child.top 30 gives 0 (pinned) and child.top 120 gives 70.
        if (sticky) {
            c.translate(0f, Math.max(0, child.top - headerView.height).toFloat())
            dropdownImage = headerView.findViewById<View>(R.id.iv_drop_down) as ImageView
            filterImage = headerView.findViewById<View>(R.id.iv_filter) as ImageView
            // The icons show only on a header pinned at the top, that is, when child.top - height
            // is zero or less.
            val isDropDownVisible =
                0.coerceAtLeast(child.top - headerView.height) == 0
            dropdownImage?.showViewIf(isDropDownVisible)
            filterImage?.showViewIf(isDropDownVisible && shouldShowFilter)
        } else {
            // Without sticky the offset can go negative, so the header scrolls off the top with
            // its child.
            c.translate(0f, (child.top - headerView.height).toFloat())
        }
        headerView.draw(c)
        // Restoring undoes the translate, so the next header starts from the canvas origin.
        c.restore()
    }

    private fun inflateHeaderView(parent: RecyclerView): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_section_header, parent, false)
    }

    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        // Width is forced to the parent's width less its padding, while height is unspecified so
        // the header takes its natural height. Laying out at 0,0 leaves the positioning to the
        // canvas translate in drawHeader.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Returns the drop-down icon to 0 degrees and flips isHeaderClicked, as a header tap would.
     */
    fun resetDropDownIcon() {
        dropdownImage?.rotation = 0f
        isHeaderClicked = !isHeaderClicked
    }

    /**
     * Supplies the section layout and receives clicks; onFilterClick has an empty default, so only
     * implementers that use the filter need to override it.
     */
    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): String
        fun onHeaderClick(month: String?)
        fun onFilterClick() {}
    }
}

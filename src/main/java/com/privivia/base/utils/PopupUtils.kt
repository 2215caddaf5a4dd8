/*
 * Shows a multi-step tutorial popup over a ViewGroup, one step at a time. Builder holds per-step
 * lists (content, gravity, offsets, tip placement), and each list is read at the current step
 * index, contentCounter. showPopup inflates the layout, wires the buttons and posts the first
 * showing. Each button click moves contentCounter, then showPositionedPopup rebuilds the text, tip
 * and cross for that step and shows the window again. PopupButtonClickListener receives every
 * navigation and close event.
 */
package com.privivia.base.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.interfaces.PopupButtonClickListener

/**
 * Holds the per-step lists copied from a Builder; the step index they are read at lives only in
 * Builder.
 */
class PopupUtils constructor(
    val viewGroup: ViewGroup,
    val titles: ArrayList<String>?,
    val content: ArrayList<String>?,
    val gravity: ArrayList<Int>?,
    val positionX: ArrayList<Int>?,
    val positionY: ArrayList<Int>?,
    val tipPositionX: ArrayList<Float>?,
    val tipPositionY: ArrayList<Int>?,
    val popupListener: PopupButtonClickListener?
) {

    /**
     * Maps Builder fields in declaration order; builder.contents lands in content, and
     * startingIndex is not carried over.
     */
    private constructor(builder: Builder) : this(
        builder.viewGroup,
        builder.titles,
        builder.contents,
        builder.gravity,
        builder.positionX,
        builder.positionY,
        builder.tipPositionX,
        builder.tipPositionY,
        builder.popupListener,
    )

    interface ClosePopupListener {
        fun dismissed()
    }

    /**
     * Every non-null list here is indexed by the same step number, so each needs at least as many
     * entries as contents, or get throws when that step is shown.
     */
    class Builder(
        var viewGroup: ViewGroup,
        var titles: ArrayList<String>? = null,
        var contents: ArrayList<String>? = null,
        var tipPositionY: ArrayList<Int>? = null,
        var startingIndex: Int = 0,
        var popupListener: PopupButtonClickListener?
    ) {

        var gravity: ArrayList<Int>? = null
        var positionX: ArrayList<Int>? = null
        var positionY: ArrayList<Int>? = null
        var tipPositionX: ArrayList<Float>? = null
        /**
         * Valid steps run from 0 to contents.size - 1; reaching contents.size closes the popup.
         */
        var contentCounter: Int = 0
        /**
         * cross and popTip remember which top or bottom view is currently visible, so the next
         * showTipAndCross can hide it before picking again.
         */
        var cross: ImageView? = null
        /**
         * Assigned only inside showPopup, which must therefore run before any handler or
         * showPositionedPopup touches it.
         */
        lateinit var popupWindow: PopupWindow
        private var popupTitle: TextView? = null
        private var popupContent: TextView? = null
        private var popupCounter: TextView? = null
        var popTip: ImageView? = null
        var popupView: View? = null

        fun build(): PopupUtils {
            return PopupUtils(this)
        }

        /**
         * The !! on btnStartGuide and btnNext requires both ids in layout_tutorial, and the cast
         * expects viewGroup's context to be a BaseActivity.
         */
        fun showPopup(): PopupWindow {
            val inflater =
                viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            popupView =
                inflater?.inflate(
                    R.layout.layout_tutorial, viewGroup, false
                )
            popupTitle = popupView?.findViewById(R.id.tv_title)
            popupContent = popupView?.findViewById(R.id.tv_content)
            popupCounter = popupView?.findViewById(R.id.tv_counter)
            val btnNotNow: Button? = popupView?.findViewById(R.id.btn_not_now)
            val btnStartGuide: Button? = popupView?.findViewById(R.id.btn_start_guide)
            val btnPrevious: Button? = popupView?.findViewById(R.id.btn_previous)
            val btnNext: Button? = popupView?.findViewById(R.id.btn_next)
            val btnContainer: RelativeLayout? = popupView?.findViewById(R.id.btn_container)
            val btnsContainer: RelativeLayout? = popupView?.findViewById(R.id.info_btn_container)

            (viewGroup.context as BaseActivity?)?.setDrawableBgColor(view = btnStartGuide!!)
            (viewGroup.context as BaseActivity?)?.setDrawableBgColor(view = btnNext!!)
            // Runs after the text views are looked up so the first step's text is already in the
            // view when the window is created.
            setContent()
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false)
            popupWindow.elevation = AppUtils.dp4.toFloat()
            setTipHorizontalPosition()
            showTipAndCross()
            btnNotNow?.setOnClickListener {
                popupWindow.dismiss()
                popupListener?.notNowClicked()
            }

            // Swaps the single intro button row for the Previous/Next row, then advances one step;
            // with two contents, counter goes 0 to 1, 1 + 1 == 2, so Next reads done.
            btnStartGuide?.setOnClickListener {
                popupListener?.startGuideClicked()
                btnContainer?.visibility = View.GONE
                btnsContainer?.visibility = View.VISIBLE
                contentCounter++
                if (contentCounter == contents?.size) {
                    popupListener?.dismissed()
                    popupWindow.dismiss()
                    return@setOnClickListener
                }
                if ((contentCounter + 1) == contents?.size) {
                    btnNext?.text = viewGroup.context?.getString(R.string.done)
                }
                showPositionedPopup()
            }

            // With startingIndex 2, going from 3 to 2 hides Previous so the user cannot go below
            // the start; at step 0 the intro row returns, and Next goes back to next since the
            // last step is left.
            btnPrevious?.setOnClickListener {
                contentCounter--
                if (contentCounter == startingIndex) {
                    btnPrevious.visibility = View.GONE
                }
                popupListener?.previousClicked()
                val nextBtnTxt: String? = viewGroup.context?.getString(R.string.next)
                btnNext?.text = nextBtnTxt
                if (contentCounter == 0) {
                    btnContainer?.visibility = View.VISIBLE
                    btnsContainer?.visibility = View.GONE
                }
                showPositionedPopup()
            }

            // With three contents: counter 1 becomes 2, 2 + 1 == 3 so nextClicked(true) and done;
            // one more click makes 3 == 3, firing dismissed and closing.
            btnNext?.setOnClickListener {
                btnPrevious?.visibility = View.VISIBLE
                contentCounter++
                if (contentCounter == contents?.size) {
                    popupListener?.dismissed()
                    popupWindow.dismiss()
                    return@setOnClickListener
                }
                if ((contentCounter + 1) == contents?.size) {
                    popupListener?.nextClicked(isLastScreen = true)
                    btnNext.text = viewGroup.context?.getString(R.string.done)
                } else {
                    popupListener?.nextClicked(isLastScreen = false)
                }
                showPositionedPopup()
            }

            // Shared by the top and bottom cross; the listener gets dismissed before crossClicked.
            val crossListener = View.OnClickListener {
                popupListener?.dismissed()
                popupWindow.dismiss()
                popupListener?.crossClicked()
            }
            popupView?.findViewById<ImageView>(R.id.iv_cross_top)?.setOnClickListener(crossListener)
            popupView?.findViewById<ImageView>(R.id.iv_cross_bottom)?.setOnClickListener(crossListener)

            // Posted to the view's queue, so contentCounter is read when it runs, not now; null
            // lists fall back to CENTER at offset 0, 0.
            viewGroup.post {
                popupWindow.showAtLocation(
                    viewGroup,
                    gravity?.get(contentCounter) ?: Gravity.CENTER,
                    positionX?.get(contentCounter) ?: 0,
                    positionY?.get(contentCounter) ?: 0
                )
            }

            // performClick moves exactly one step from the current contentCounter, so the counter
            // is set one below startingIndex first.
            if (startingIndex > 0) {
                // With startingIndex 2, the counter is set to 1 and the click raises it to 2, also
                // calling startGuideClicked; the click's posted reshow then replaces the step-0
                // text set earlier.
                contentCounter = startingIndex - 1
                btnStartGuide?.performClick()
                btnPrevious?.visibility = View.GONE
            }

            return popupWindow
        }

        private fun setContent() {
            // The counter shows the zero-based step over the last index, e.g. step 2 of four
            // contents reads 2/3.
            popupContent?.text = contents?.get(contentCounter)
            if (popupCounter == null) return
            popupCounter?.text = "$contentCounter/${contents?.size?.minus(1)}"
        }

        // Tip sits on top for position 0, the cross sits on top for position 1; otherwise both go to the bottom.
        private fun showTipAndCross() {
            popTip?.visibility = View.GONE
            cross?.visibility = View.GONE
            // A null tipPositionY gives showAt null, which selects the bottom tip and the bottom
            // cross.
            val showAt = tipPositionY?.get(contentCounter)
            popTip = if (showAt == 0) popupView?.findViewById(R.id.iv_tip_top)
            else popupView?.findViewById(R.id.iv_tip_bottom)
            cross = if (showAt == 1) popupView?.findViewById(R.id.iv_cross_top)
            else popupView?.findViewById(R.id.iv_cross_bottom)
            popTip?.visibility = View.VISIBLE
            cross?.visibility = View.VISIBLE
        }

        private fun setTipHorizontalPosition() {
            // Requires a ConstraintLayout with id parent_layout; a bias of 0.5f centers the tip
            // between its constraints, and the 0f default pins it to one end.
            val layout: ConstraintLayout = popupView?.findViewById(R.id.parent_layout)!!
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.setHorizontalBias(R.id.iv_tip_top, tipPositionX?.get(contentCounter) ?: 0f)
            constraintSet.setHorizontalBias(R.id.iv_tip_bottom, tipPositionX?.get(contentCounter) ?: 0f)
            constraintSet.applyTo(layout)
        }

        /**
         * Posted so the step change runs after the click handler; the window is dismissed and
         * shown again so the new step's gravity and offsets apply together with its text and tip.
         */
        private fun showPositionedPopup() {
            viewGroup.post {
                popupWindow.dismiss()
                setContent()
                showTipAndCross()
                setTipHorizontalPosition()
                popupWindow.showAtLocation(
                    viewGroup,
                    gravity?.get(contentCounter) ?: Gravity.CENTER,
                    positionX?.get(contentCounter) ?: 0,
                    positionY?.get(contentCounter) ?: 0
                )
            }
        }
    }

    companion object {
        /**
         * block runs on the Builder before the copy, letting callers set gravity, positionX,
         * positionY and tipPositionX.
         */
        fun build(
            viewGroup: ViewGroup,
            title: ArrayList<String>,
            content: ArrayList<String>,
            tipPositionY: ArrayList<Int>?,
            popupListener: PopupButtonClickListener?,
            startingIndex: Int = 0,
            block: Builder.() -> Unit
        ): PopupUtils {
            return Builder(viewGroup, title, content, tipPositionY, startingIndex, popupListener).apply(block).build()
        }
    }
}

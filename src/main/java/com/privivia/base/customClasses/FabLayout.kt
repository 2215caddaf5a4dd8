/*
 * Runs a floating-action-button menu in which the children of this LinearLayout are scaled in or
 * out one after another when a FloatingActionButton toggles them. showFabMenu and hideMenu both
 * disable the button, start one staggered ScaleAnimation per child, and launch a main-thread
 * coroutine that re-enables the button once the last animation should have finished. This keeps a
 * second tap from starting a new set of animations over the running ones. hideFirstTime puts every
 * child at zero scale with no visible animation, so the first showFabMenu scales them in from the
 * same state.
 */
package com.privivia.base.customClasses

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.utils.AppUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FabLayout : LinearLayout {


    constructor(context: Context) : super(context) {


    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {


    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {


    }


    interface OnFabClickInterface {
        fun onClickItem(view: View)
    }

    /**
     * Gives each current child a click listener that passes the clicked child to the listener;
     * children added after this call get none.
     */
    fun setListener(listener: OnFabClickInterface) {
        (0 until childCount).forEach {
            getChildAt(it).apply {
                setOnClickListener { view ->
                    listener.onClickItem(view)
                }
            }
        }
    }

    fun hideFirstTime() {
        val animation: Animation = createScaleOut()
        // A zero duration, together with fillAfter, sets each child at scale 0 at once.
        animation.duration = 0
        (0 until childCount).forEach {
            this.getChildAt(it).startAnimation(animation)
        }
        hideView()
    }


    fun showFabMenu(button: FloatingActionButton) {
        button.isEnabled = false
        showView()
        button.setImageDrawable(ContextCompat.getDrawable(button.context,R.drawable.ic_close_white))
        (0 until childCount).forEach {
            val animation: Animation = createScaleIn()
            // The offset grows with it, but the child is taken from the end, so with 3 children
            // index 2 starts at 0 ms, index 1 at 100 ms and index 0 at 200 ms.
            animation.startOffset = it * animationDelay
            this.getChildAt(childCount - 1 - it).startAnimation(animation)
        }
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
            // The wait covers the last offset plus one animation. With 3 children, 2*100+100 = 300 ms.
            // childCount is read when the coroutine runs.
            val timeToWait =
                (childCount - 1) * animationDelay + animationTime
            delay(timeToWait.toLong())
            button.isEnabled = true
        }


        // Set as soon as the animations start, not when they finish.
        isMenuShowing = true
    }

    fun hideMenu(button: FloatingActionButton) {
        button.isEnabled = false
        // Stores the resolved accent colour in accentColor and resets the button's tint to it.
        accentColor = AppUtils.getColor(button.context, AppTenantData.accentColor, R.color.colorAccent)
        button.backgroundTintList = ColorStateList.valueOf(accentColor)
        button.setImageDrawable(ContextCompat.getDrawable(button.context,R.drawable.add_people))
        (0 until childCount).forEach {
            val anim: Animation = createScaleOut()
            // The order is the reverse of showFabMenu, so child 0 shrinks first and, with 3
            // children, child 2 starts at 200 ms.
            anim.startOffset = (it * animationDelay)
            this.getChildAt(it).startAnimation(anim)
        }
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
            val timeToWait =
                (childCount - 1) * animationDelay + animationTime
            delay(timeToWait.toLong())
            // Runs only after the wait, because fillAfter has left every child at scale 0 by then.
            this@FabLayout.hideView()
            button.isEnabled = true
        }
        isMenuShowing = false
    }

    /**
     * The pivot is 90% across and halfway down each child, so it grows from near its right edge.
     */
    private fun createScaleIn(): Animation {
        //create a new animation with transition from 0.0 to 1.0
        val animation =
            ScaleAnimation(
                0f, 1f ,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        //set duration for the new animate to be played.
        animation.duration = animationTime
        //keep the final state once the animation has ended.
        animation.fillAfter = true
        //finally return the animation with defined parameters.
        return animation
    }

    private fun createScaleOut(): Animation {
        val anim = ScaleAnimation(
            1f, 0f,
            1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = animationTime
        anim.fillAfter = true
        return anim
    }

    /**
     * Holds the last tint applied by hideMenu.
     */
    var accentColor = 0
    var isMenuShowing = false
    /**
     * Duration in ms of each child's scale animation; it also sets the re-enable wait, and only
     * later animations see a change.
     */
    var animationTime = 100L
    /**
     * Stagger in ms between consecutive children.
     */
    var animationDelay = 100L
}

/*
 * View extensions switch visibility and run short slide and bounce animations, while Activity and
 * Fragment extensions show toasts and hook the back button. The back helpers work as a pair: a
 * registered callback returns true when it has handled the press. When it returns false, the
 * callback removes itself and dispatches the press again, so the next handler or the default back
 * action runs.
 */
package com.privivia.base.extensions

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.privivia.base.R

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.showViewIf(showView: Boolean) {
    visibility = if (showView) View.VISIBLE else View.GONE
}

fun View.hideViewIf(showView: Boolean) {
    visibility = if (showView) View.GONE else View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.visibleViewIf(visibleView: Boolean) {
    visibility = if (visibleView) View.VISIBLE else View.INVISIBLE
}

fun View.bounceAnimate() {
    startAnimation(
        AnimationUtils.loadAnimation(
            context,
            R.anim.bounce_animation
        )
    )
}

fun View.moveLeft() {
    animate().translationX(0f).duration = 410
    // The view is made visible 205 ms in, halfway through the 410 ms slide back to its laid-out
    // position.
    postDelayed({
        showView()
    }, 205)
}

fun View.moveRight() {
    // Slides right by the view's own width, and the view is set GONE at 205 ms, so the second half
    // of the slide is not seen.
    animate().translationX(width.toFloat()).duration = 410
    postDelayed({
        hideView()
    }, 205)
}

fun Activity.showToast(message: String, delay: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, delay).show()
}

/**
 * Valid indexes run from 0 to the string's length, so "ab" with 'x' at 1 gives "axb"; any other
 * index throws.
 */
fun String.addCharAtIndex(char: Char, index: Int): String {
    return StringBuilder(this).apply { insert(index, char) }.toString()
}

/**
 * Does nothing unless the activity is a FragmentActivity, and the callback lives as long as the
 * activity's lifecycle.
 */
fun Activity.onBackButtonPressed(callback: () -> Boolean) {
    (this as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(
        this as LifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!callback()) {
                    // Removing the callback before dispatching again keeps it from catching the
                    // same press and looping.
                    remove()
                    performBackPress()
                }
            }
        },
    )
}

fun Activity.performBackPress() {
    (this as? FragmentActivity)?.onBackPressedDispatcher?.onBackPressed()
}


fun Fragment.onBackButtonPressed(callback: () -> Boolean) {
    // Tied to viewLifecycleOwner, so it must be called once the fragment's view exists, and it
    // stops when that view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!callback()) {
                    remove()
                    performBackPress()
                }
            }
        },
    )
}

fun Fragment.performBackPress() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

/*
 * View visibility toggles between VISIBLE and GONE, plus a status-driven end drawable on a
 * TextView.
 */
package com.privivia.base.utils

import android.view.View
import android.widget.TextView

import com.privivia.base.R

fun View.beVisibleIf(condition: Boolean) = if (condition) beVisible() else beGone()
fun View.beVisible() = kotlin.run { visibility = View.VISIBLE }
fun View.beGone() = kotlin.run { visibility = View.GONE }

/**
 * Status 4 gets the needs-attention icon on the right; null or any other status clears all four
 * drawables.
 */
fun setCompoundDrawable(status: Int?, textView: TextView) {
    when (status) {
        4 -> {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_needs_attention, 0)
        }
        else -> textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}

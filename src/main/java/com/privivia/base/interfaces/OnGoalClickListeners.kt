/*
 * Two abstract goal callbacks; the error of isGoalCompleted has a default, so callers may omit it.
 */
package com.privivia.base.interfaces

interface OnGoalClickListeners {
    fun onClickItem(index: Int)
    fun isGoalCompleted(isShortTerm: Boolean, error: String = "")
}

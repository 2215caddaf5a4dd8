/*
 * Six abstract popup callbacks; nextClicked alone carries data, a flag for the last screen.
 */
package com.privivia.base.interfaces

interface PopupButtonClickListener {
    fun crossClicked()
    fun notNowClicked()
    fun startGuideClicked()
    fun nextClicked(isLastScreen: Boolean)
    fun previousClicked()
    fun dismissed()
}

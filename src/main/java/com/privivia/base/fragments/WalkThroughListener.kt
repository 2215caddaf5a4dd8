package com.privivia.base.fragments

import com.privivia.base.interfaces.PopupButtonClickListener

/**
 * Every callback is empty, so walkthrough popup buttons cause no action.
 */
class WalkThroughListener : PopupButtonClickListener {
    override fun nextClicked(isLastScreen: Boolean) {
    }

    override fun previousClicked() {

    }

    override fun notNowClicked() {

    }

    override fun startGuideClicked() {

    }

    override fun crossClicked() {
    }

    override fun dismissed() {
    }
}

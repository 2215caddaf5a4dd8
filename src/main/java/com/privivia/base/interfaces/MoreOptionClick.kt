/*
 * Index-based callbacks that all default to doing nothing; the isNotes flag of
 * onClickSeeTranslation defaults to false.
 */
package com.privivia.base.interfaces

interface MoreOptionClick {
    fun onClickItem(index: Int) = Unit
    fun onClickMoreOption(index: Int) = Unit
    fun onClickSeeTranslation(index: Int, isNotes: Boolean = false) = Unit
    fun onClickAttachment(index: Int) = Unit
}

/*
 * Check-in list callbacks, all no-op by default; the attendanceType of onClickMoreOption is null
 * unless a caller supplies it.
 */
package com.privivia.base.interfaces

interface OnCheckinClickInterface {
    fun onClickItem(index: Int) = Unit
    fun onClickMoreOption(index: Int, attendanceType: Int? = null) = Unit
    fun onClickTranslationButton(index: Int) = Unit
    fun onMarkAllRead() = Unit
}

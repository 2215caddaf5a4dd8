/*
 * Record-list callbacks, both no-op by default; the more-option call also passes a String
 * clickType.
 */
package com.privivia.base.interfaces

interface OnRecordItemClickInterface {
    fun onClickItem(index: Int) = Unit
    fun onClickMoreOption(index: Int, clickType: String) = Unit
}

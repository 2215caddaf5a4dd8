/*
 * Two index-based item callbacks, both doing nothing unless an implementer overrides them.
 */
package com.privivia.base.interfaces

interface OnItemClickInterface {
    fun onClickItem(index: Int) = Unit
    fun onClickItemSelect(index: Int) = Unit

}

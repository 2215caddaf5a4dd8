/*
 * One abstract click callback passing an index together with a String type.
 */
package com.privivia.base.interfaces

interface OnClickItemWithTypeInterface {
    fun onClickItem(index: Int, type: String)

}

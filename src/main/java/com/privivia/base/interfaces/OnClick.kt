/*
 * A single abstract method receiving an index, the minimal click contract for implementers.
 */
package com.privivia.base.interfaces

interface OnClick {
    fun onClick(index: Int)
}

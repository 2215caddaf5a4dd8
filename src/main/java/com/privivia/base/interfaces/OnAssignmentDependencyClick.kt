/*
 * Dependency-list callbacks, all no-op by default; the two ids of onClickOneDependency are
 * nullable and may be absent.
 */
package com.privivia.base.interfaces

interface OnAssignmentDependencyClick {
    fun onClickItem(index: Int) = Unit
    fun onClickRemove(position: Int) = Unit
    fun onClickOneDependency(index: Int, isFirst: Boolean, prevId: Int?, otherId: Int?) = Unit
}

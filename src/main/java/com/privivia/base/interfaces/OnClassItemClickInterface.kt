/*
 * Class-list callbacks, both no-op by default: item taps pass the ClassModel, more-item taps an
 * index.
 */
package com.privivia.base.interfaces

import com.privivia.base.models.ClassModel

interface OnClassItemClickInterface {
    fun onClickItem(classModel: ClassModel) = Unit
    fun onClickMoreItem(index: Int) = Unit
}

/*
 * Item callbacks, all no-op by default; most take a list index, while onMessageAttachmentClick
 * passes the Document itself and long presses arrive through onLongClickItem.
 */
package com.privivia.base.interfaces

import com.privivia.base.models.Document

interface OnItemWithOptionClickInterface {
    fun onClickItem(index: Int) = Unit
    fun onClickMoreOption(index: Int) = Unit
    fun onMessageAttachmentClick(document: Document) = Unit
    fun onClickTextLinkOption(index: Int) = Unit

    fun onLongClickItem(index: Int) = Unit
    fun onClickCrossOption(index: Int) = Unit
}

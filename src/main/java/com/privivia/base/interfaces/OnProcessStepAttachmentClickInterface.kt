/*
 * Process-step callbacks, all no-op by default; some pass index alone, some add attachmentIndex,
 * and the expand and info taps pass an id.
 */
package com.privivia.base.interfaces

import com.privivia.base.models.Document

interface OnProcessStepAttachmentClickInterface {
    fun onClickItem(index: Int, attachmentIndex: Int) = Unit
    fun onClickExpandStep(id: Int) = Unit
    fun onClickMoreOption(index: Int) = Unit
    fun onClickCrossOption(index: Int, attachmentIndex: Int) = Unit
    fun onMessageAttachmentClick(document: Document) = Unit
    fun onClickTextLinkOption(index: Int) = Unit
    fun onClickInfoIcon(id: Int) = Unit

    /**
     * Overload of the one-argument onClickMoreOption; each version must be overridden on its own.
     */
    fun onClickMoreOption(index: Int, attachmentIndex: Int) = Unit
    fun onLongClickItem(index: Int) = Unit
}

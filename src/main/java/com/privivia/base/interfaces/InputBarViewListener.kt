/*
 * Three abstract callbacks an input bar raises for attachment, send and camera taps.
 */
package com.privivia.base.interfaces

interface InputBarViewListener {
    fun inputBarAttachmentClicked()
    fun inputBarSendClicked()
    fun cameraClicked()
}

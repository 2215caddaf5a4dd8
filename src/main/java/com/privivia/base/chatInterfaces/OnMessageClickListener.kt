/*
 * Click callbacks for message rows, keyed by the row index; unlike OnAnnouncementClickListener,
 * none of the nine has a default body, so each implementer must define them all.
 */
package com.privivia.base.chatInterfaces

import android.view.View

interface OnMessageClickListener{
    fun onClickReaction(reactionId: String,index: Int)
    fun onLongClickReaction(reactionId: String,index: Int)
    fun onClickResend(index: Int)
    fun onClickAvatar(index: Int)
    fun onClickAttachment(index: Int)
    fun onThumbnailClick(index: Int)
    fun onShowReactionList(view: View,index: Int,isSentMsg: Boolean)
    fun onClickSeeTranslation(index: Int)
    fun onClickMessageView(index: Int)
}

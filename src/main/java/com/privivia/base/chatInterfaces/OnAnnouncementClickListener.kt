/*
 * Click callbacks for rows in an announcement list, each keyed by the row's index; every method
 * has an empty default body, so implementers override only the ones they handle.
 */
package com.privivia.base.chatInterfaces

import android.view.View

interface OnAnnouncementClickListener {
    /**
     * reactionId picks the reaction and index picks the row it sits on.
     */
    fun onClickReaction(reactionId: String, index: Int) {}
    fun onLongClickReaction(reactionId: String, index: Int) {}
    fun onClickResend(index: Int) {}
    fun onClickTranslaionMsgMenu(index: Int){}
    fun onClickSummary(index: Int){}
    fun onClickStartThreadCountMsgMenu(index: Int) {}
    fun onClickScheduleMsgMenu(index: Int) {}
    fun onClickAvatar(index: Int) {}
    fun onClickAttachment(index: Int) {}
    fun onClickThumbnail(index: Int) {}
    fun onShowReactionList(view: View,index: Int,isSentMsg: Boolean) {}
}

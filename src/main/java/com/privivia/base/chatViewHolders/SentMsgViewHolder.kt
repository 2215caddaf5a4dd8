/*
 * Binds one sent chat message into its row: the text or attachment bubble, the sending or read
 * status line, the date header, the grouped bubble shape, the reactions and the link preview.
 * onBind is the entry point; it tints the bubbles, sets click listeners, then calls
 * setSendingStatus, setAttachmentView, setView, setReactionView and setLinkView in that order.
 * Every listener reads adapterPosition at tap time and drops the tap when it is -1, the
 * no-position value. Because holders are recycled, most branches set both the shown and the hidden
 * state, so views do not keep state from the message bound before.
 */
package com.privivia.base.chatViewHolders

import android.graphics.PorterDuff
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatInterfaces.OnMessageClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.ItemSentMsgBinding
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SentMsgViewHolder(val binding: ItemSentMsgBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the holder; only the delayed search-highlight reset uses it.
     */
    private val mHandler = Handler()
    var isLongClick = false
    /**
     * Resolved once per holder from AppTenantData.accentColor, with R.color.colorAccent passed as
     * the fallback; it is the normal bubble tint that every highlight returns to.
     */
    var accentColor: Int = AppUtils.getColor(
        itemView.context, AppTenantData.accentColor, R.color.colorAccent
    )

    fun onBind(
        listener: OnMessageClickListener,
        dataItem: Message,
        showDateView: Boolean,
        prevMsgBySameUser: Boolean,
        showStatus: Boolean,
        shouldGroup: Boolean,
        msgReadByOtherUser: Boolean
    ) = binding.run {

        // Briefly highlight a searched message, then restore the accent colour
        if (dataItem.isSearched) {
            sentMsgTopView.background.setColorFilter(
                root.resources.getColor(R.color.colorLinkBlue),
                PorterDuff.Mode.SRC_ATOP
            )
            sentMsgBottomView.background.setColorFilter(
                root.resources.getColor(R.color.colorLinkBlue),
                PorterDuff.Mode.SRC_ATOP
            )
            msgTv.background.setColorFilter(
                root.resources.getColor(R.color.colorLinkBlue),
                PorterDuff.Mode.SRC_ATOP
            )
            // After 500 ms the three bubble parts go back to the accent tint and isSearched is
            // cleared, so later binds of the same message do not flash again.
            mHandler.postDelayed({
                sentMsgTopView.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
                msgTv.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
                sentMsgBottomView.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
                dataItem.isSearched = false
            }, 500)
        }
        dataItem.text?.let {
            msgTv.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }
        // Right after a highlight starts, isSearched is still true, so this skips and the blue
        // tint stays; otherwise it clears any blue left on recycled views by an earlier
        // highlighted message.
        if (!dataItem.isSearched) {
            sentMsgTopView.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            msgTv.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            sentMsgBottomView.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        }
        attachMsgTopView.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        attachMsgTv.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        // An edited message gets a dark row background and 10 px vertical padding; the else branch
        // restores a transparent background and zero vertical padding.
        if (dataItem.isEditing) {
            sendItemParent.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorEditBlack))
            sendItemParent.setPadding(10, 10, 10, 10)
        } else {
            sendItemParent.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorTransparent))
            sendItemParent.setPadding(10, 0, 10, 0)
        }

        // Runs before setAttachmentView, which also reads sendingStatus to set the attachment
        // bubble's alpha.
        setSendingStatus(dataItem, showStatus, msgReadByOtherUser)

        resendBtn.setOnClickListener {
            if (adapterPosition == -1)
                return@setOnClickListener
            listener.onClickResend(adapterPosition)
        }
        msgTv.setOnClickListener {
            if (adapterPosition == -1)
                return@setOnClickListener
            listener.onClickMessageView(adapterPosition)
        }
        // A long press reports the same onClickMessageView callback as a tap and returns true, so
        // the tap is not also fired.
        msgTv.setOnLongClickListener {
            if (adapterPosition == -1)
                return@setOnLongClickListener true
            listener.onClickMessageView(adapterPosition)
            return@setOnLongClickListener true
        }
        attachMsgBodyLayout.setOnLongClickListener {
            if (adapterPosition == -1)
                return@setOnLongClickListener true
            listener.onClickMessageView(adapterPosition)
            return@setOnLongClickListener true
        }
        // setView comes after the tinting above because it swaps the top bubble drawable and must
        // tint the new one again.
        setAttachmentView(dataItem, shouldGroup, prevMsgBySameUser, listener)
        setView(dataItem, showDateView, prevMsgBySameUser, shouldGroup)
        setReactionView(dataItem, listener)
        setLinkView(dataItem, listener)
    }


    private fun setSendingStatus(item: Message, showStatus: Boolean, msgReadByOtherUser: Boolean) = binding.run {
        // The status line shows when showStatus is set or the message failed; the when block below
        // then overwrites the text for known statuses, so a SENT message with showStatus shows
        // "read" or "m_sent", not "not_sent".
        if (showStatus || item.sendingStatus == MessageStatus.NOT_SENT.status) {
            msgStatusTv.text = itemView.context.getString(R.string.not_sent)
            msgStatusTv.visibility = View.VISIBLE
        } else {
            msgStatusTv.visibility = View.GONE
        }
        // A sendingStatus outside these three changes neither the resend button, the body alpha
        // nor the status colour.
        when (item.sendingStatus) {
            MessageStatus.SENDING.status -> {
                val statusMessage = itemView.context.getString(R.string.sending)
                setMsgStatus(statusMessage, View.GONE, 0.5f, R.color.colorTextDark)
            }
            MessageStatus.NOT_SENT.status -> {
                val statusMessage = itemView.context.getString(R.string.sending_failed)
                setMsgStatus(statusMessage, View.VISIBLE, 0.5f, R.color.colorTextRed)
            }
            MessageStatus.SENT.status -> {
                val statusMessage = itemView.context.getString(R.string.m_sent)
                val readStatusMessage = itemView.context.getString(R.string.read)
                // For a SENT message, msgReadByOtherUser decides between the read label and the
                // sent label.
                val message = if (msgReadByOtherUser) readStatusMessage else statusMessage
                message?.let { setMsgStatus(message, View.GONE, 1f, R.color.colorTextDark) }
            }
        }
    }

    /**
     * Half alpha dims sending and failed bodies; only the failed case passes View.VISIBLE for the
     * resend button.
     */
    private fun setMsgStatus(statusMessage: String, resendVisibility: Int, msgBodyAlpha: Float, statusColor: Int) =
        binding.run {
            msgStatusTv.text = statusMessage
            resendBtn.visibility = resendVisibility
            msgBodyLayout.alpha = msgBodyAlpha
            AppUtils.setTextColor(root.context, msgStatusTv, statusColor)
        }

    private fun setView(
        item: Message, showShowDateView: Boolean,
        prevMsgBySameUser: Boolean,
        shouldGroup: Boolean
    ) = binding.run {

        // The date header needs both the caller's flag and a non-null createdAt; the text is
        // formatted from createdAtDate.
        if (showShowDateView && item.createdAt != null) {
            dateTv.visibility = View.VISIBLE
            dateTv.text = DateUtil.getDateTimeString(item.createdAtDate)
        } else {
            dateTv.visibility = View.GONE
        }
        // When grouping is on and the previous message is from the same user, the spacer is
        // dropped and the lower-top drawable is used, so consecutive bubbles join into one block.
        if (shouldGroup && prevMsgBySameUser) {
            groupingSpace.visibility = View.GONE
            AppUtils.setBackgroundDrawable(root.context, sentMsgTopView, R.drawable.bg_sent_msg_lower_top)
        } else {
            groupingSpace.visibility = View.VISIBLE
            AppUtils.setBackgroundDrawable(root.context, sentMsgTopView, R.drawable.bg_sent_msg_upper_top)
        }
        // setBackgroundDrawable swaps in a new drawable without the tint, so the colour filter
        // must be reapplied after it.
        sentMsgTopView.background.setColorFilter(
            if (item.isSearched) root.resources.getColor(R.color.colorLinkBlue) else accentColor,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun setAttachmentView(
        item: Message, shouldGroup: Boolean,
        prevMsgBySameUser: Boolean,
        listener: OnMessageClickListener
    ) = binding.run {
        val document = item.messages_has_documents
        // With no documents the plain text bubble is shown and both thumbnail backgrounds are
        // reset to bg_thumbnail.
        if (document.isNullOrEmpty()) {
            msgBodyLayout.visibility = View.VISIBLE
            attachMsgBodyLayout.visibility = View.GONE
            attachMsgBodyLayout.visibility = View.GONE
            AppUtils.setBackgroundDrawable(root.context, linkThumbnail.thumbnailContainer, R.drawable.bg_thumbnail)
            AppUtils.setBackgroundDrawable(root.context, thumbnailContainer1, R.drawable.bg_thumbnail)
        } else {
            msgBodyLayout.visibility = View.GONE
            attachMsgBodyLayout.visibility = View.VISIBLE
            // Sets the tap listener on the attachment bubble and replaces the long-press listener
            // onBind set on it with one that does the same thing.
            setAttachmentListener(listener)

            // Pending and failed attachments are dimmed to 0.5; other status values keep whatever
            // alpha the view already had.
            if (item.sendingStatus == MessageStatus.SENDING.status || item.sendingStatus == MessageStatus.NOT_SENT.status) {
                attachMsgBodyLayout.alpha = 0.5f
            } else if (item.sendingStatus == MessageStatus.SENT.status) {
                attachMsgBodyLayout.alpha = 1f
            }

            // A non-empty text becomes a caption above the attachment, parsed as compact HTML like
            // the plain bubble.
            if (!item.text.isNullOrEmpty()) {
                attachMsgTopView.visibility = View.VISIBLE
                attachMsgTv.visibility = View.VISIBLE
                attachMsgTv.text = Html.fromHtml(item.text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                attachMsgTopView.visibility = View.GONE
                attachMsgTv.visibility = View.GONE
            }
        }
    }

    /**
     * A tap opens the attachment through onClickAttachment; a long press goes to
     * onClickMessageView like the text bubble.
     */
    private fun setAttachmentListener(onClickInterface: OnMessageClickListener) {
        binding.attachMsgBodyLayout.setOnClickListener {
            if (adapterPosition == -1)
                return@setOnClickListener
            onClickInterface.onClickAttachment(adapterPosition)
        }
        binding.attachMsgBodyLayout.setOnLongClickListener {
            if (adapterPosition == -1)
                return@setOnLongClickListener true
            onClickInterface.onClickMessageView(adapterPosition)
            return@setOnLongClickListener true
        }
    }

    private fun setReactionView(item: Message, listener: OnMessageClickListener) {
        val reactions = item.userReactionList
        binding.msgReactionLayout.apply {
            if (!reactions.isNullOrEmpty()) {
                // The fade-in runs only when the layout was hidden, so rebinding a row that
                // already shows reactions does not blink; alpha goes from 0 to 1 after 200 ms on
                // the main dispatcher.
                if (root.visibility != View.VISIBLE) {
                    root.visibility = View.VISIBLE
                    root.alpha = 0.0f
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(200)
                        root.alpha = 1.0f
                    }
                }
                // The add-reaction button passes the tapped view, the row position and true to
                // onShowReactionList.
                addReactionLayout.setOnClickListener {
                    if (adapterPosition == -1)
                        return@setOnClickListener
                    listener.onShowReactionList(it, adapterPosition, true)
                }
                // The holder's adapterPosition is read at each tap, so reaction callbacks refer to
                // this row.
                ChatUtil.setReactionsView(
                    item, { adapterPosition }, likeLayout, likeCount,
                    heartLayout, heartCount, happyLayout, happyCount,
                    confusedLayout, confusedCount, clapLayout, clapCount, listener
                )
            } else {
                // No reactions means the whole reaction layout is hidden.
                root.visibility = View.GONE
            }
        }
    }

    /**
     * Tints both preview containers with the tenant accent, fetched again here rather than taken
     * from accentColor.
     */
    private fun setLinkView(item: Message, listener: OnMessageClickListener) = binding.run {
        val color = AppUtils.getColor(root.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.linkThumbnail.thumbnailContainer.background.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP)
        binding.thumbnailContainer1.background.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP)
        // Both previews, the one inside the link thumbnail and thumbnailContainer1, get the same
        // image, title and provider; Glide loads the image into each.
        if (item.linkDetail != null) {
            thumbnailContainer1.visibility = View.VISIBLE
            linkThumbnail.thumbnailContainer.visibility = View.VISIBLE
            Glide.with(root.context).load(item.linkDetail?.image).into(ivThumbnail1)
            Glide.with(root.context).load(item.linkDetail?.image).into(linkThumbnail.ivThumbnail)
            linkThumbnail.tvVideoTitle.text = item.linkDetail?.title
            linkThumbnail.tvVideoWebsite.text = item.linkDetail?.providerName
            tvVideoTitle1.text = item.linkDetail?.title
            tvVideoWebsite1.text = item.linkDetail?.providerName
        } else {
            // Without linkDetail, thumbnailContainer1 and the link thumbnail's root view are
            // hidden.
            thumbnailContainer1.visibility = View.GONE
            linkThumbnail.root.visibility = View.GONE
        }
        // The thumbnail click listeners are set whether or not a preview is shown; both call
        // onThumbnailClick with the current row position.
        binding.linkThumbnail.thumbnailContainer.setOnClickListener {
            if (adapterPosition == -1)
                return@setOnClickListener
            listener.onThumbnailClick(adapterPosition)
        }
        binding.thumbnailContainer1.setOnClickListener {
            if (adapterPosition == -1)
                return@setOnClickListener
            listener.onThumbnailClick(adapterPosition)
        }
    }
}

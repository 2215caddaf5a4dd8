/*
 * Binds one outgoing group message into a chat list row: a header naming the class or school, the
 * HTML text, the delivery status, any attachment, reactions, a link preview and a replies bar. The
 * caller runs setTopView first to fill the header and tint the accent-coloured views, then onBind
 * to fill the row from a Message. onBind calls its helpers in a fixed order, and later steps
 * override visibility and padding set by earlier ones. Each tap or long press reads
 * adapterPosition when it fires and passes it to the OnAnnouncementClickListener, and does nothing
 * while the row has no position.
 */
package com.privivia.base.chatViewHolders

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.ItemSentGroupMsgBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.models.ClassModel
import com.privivia.base.models.School
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.beGone
import com.bumptech.glide.Glide

import java.util.Date

class SentGroupMsgViewHolder(val binding: ItemSentGroupMsgBinding, private val isThreadActivity: Boolean, private val showClass: Boolean = true)
    : RecyclerView.ViewHolder(binding.root) {
    /**
     * String lookups for reply counts and the tap-to-reply hint go through this context, which
     * LocaleUtil.setLocale builds for the active user's language; drawables and colours use
     * itemView.context instead.
     */
    var mContext: Context = LocaleUtil.setLocale(itemView.context, BaseActivity.activeUser?.language)
    /**
     * Built with no Looper, so it posts to the looper of the thread that creates the holder; it
     * only runs the delayed reset of the search highlight.
     */
    private val mHandler = Handler()
    /**
     * Tenant accent colour, with colorAccent as the fallback; onBind uses it to restore the bubble
     * tint after a search highlight.
     */
    var accentColor: Int = AppUtils.getColor(itemView.context, com.privivia.base.apis.AppTenantData.accentColor, R.color.colorAccent)

    /**
     * Returns this so onBind can be chained. A non-null class wins: its icon and name are shown.
     * Otherwise the school branch runs, and it still runs when both arguments are null, giving a
     * null heading.
     */
    fun setTopView(classObject: ClassModel?, schoolObject: School?): SentGroupMsgViewHolder {

        binding.groupMsgHeader.showViewIf(showClass)
        if (classObject != null) {
            binding.classIcon.setVisibility(View.VISIBLE)
            binding.schoolIcon.setVisibility(View.GONE)
            binding.groupMsgHeadingTv.text = classObject.name
            val icon = AppUtils.getIcon(classObject.iconId)
            binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(itemView.context, icon))
        } else {
            binding.classIcon.setVisibility(View.GONE)
            binding.schoolIcon.setVisibility(View.VISIBLE)
            binding.groupMsgHeadingTv.text = schoolObject?.name
            // The placeholder is set before ImageUtil.loadImage is called with the same
            // placeholder for the school thumbnail.
            binding.schoolIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.placeholder_marker))
            ImageUtil.loadImage(itemView.context, binding.schoolIcon, schoolObject?.thumbUrl, placeholder = R.drawable.placeholder_marker)
        }
        val accentColor = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.tvSeeSummary.setTextColor(accentColor)
        binding.tvStartThreadCount.setTextColor(accentColor)
        binding.sentFileAttachmentLayout.attachedFileNameTv.setTextColor(accentColor)
        // SRC_ATOP keeps each background's shape and alpha and paints it in the accent colour.
        binding.groupMsgBottomView.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        binding.groupMsgTv.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        return this
    }

    /**
     * Every step except the final check sits inside the text null check, so a message with null
     * text updates none of these views. The date header appears only if showDateView is true.
     */
    fun onBind(listener: OnAnnouncementClickListener, dataItem: Message, showDateView: Boolean = false) {
        if (dataItem.text != null) {
            val dataText = dataItem.text ?: ""
            // Search highlight: the bubble turns link blue, and 500 ms later it goes back to
            // accentColor and the flag is cleared, so the next bind of this message is not
            // highlighted again.
            if (dataItem.isSearched) {
                binding.groupMsgTv.background.setColorFilter(itemView.context.resources.getColor(R.color.colorLinkBlue), PorterDuff.Mode.SRC_ATOP)
                mHandler.postDelayed({
                    binding.groupMsgTv.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
                    dataItem.isSearched = false
                }, 500)
            }
            binding.tvTapToReply.text = mContext.getString(R.string.tap_to_reply)
            binding.groupMsgTv.isClickable = true
            binding.groupMsgTv.movementMethod = LinkMovementMethod.getInstance()
            // Only the literal "&nbsp" is removed before the HTML is parsed.
            val formattedMsgText = dataText.replace("&nbsp", "")
            // On API 24 and later, FROM_HTML_MODE_COMPACT separates block elements with single
            // line breaks; older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                binding.groupMsgTv.text = Html.fromHtml(formattedMsgText, Html.FROM_HTML_MODE_COMPACT)
            else binding.groupMsgTv.text = Html.fromHtml(formattedMsgText)
            // Needs both the caller's flag and a createdAt value; the text shown comes from
            // createdAtDate.
            if (showDateView && dataItem.createdAt != null)
                setAndShowDateView(dataItem.createdAtDate)
            else
                binding.dateTv.visibility = View.GONE
            setSendingStatus(dataItem)

            // A tap on the header or on the body opens the summary. Resend and the replies bar
            // have their own callbacks.
            binding.groupMsgHeader.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onClickSummary(adapterPosition) }
            binding.groupMsgTv.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onClickSummary(adapterPosition) }
            binding.resendBtn.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onClickResend(adapterPosition) }
            binding.repliesBottomView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onClickStartThreadCountMsgMenu(adapterPosition) }
            // Returns true only when the summary was opened, so a row with no position lets the
            // long press go on to other handlers.
            binding.groupMsgHeader.setOnLongClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onClickSummary(adapterPosition)
                    return@setOnLongClickListener true
                }
                false
            }
            binding.groupMsgTv.setOnLongClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onClickSummary(adapterPosition)
                    return@setOnLongClickListener true
                }
                false
            }
            // setAttachmentView shows groupMsgBottomView in both of its branches and sets the body
            // padding; the discussion branch below may then hide that view and reset the padding,
            // so this call must stay before it.
            setAttachmentView(dataItem, listener)
            setReactionView(dataItem, listener)
            if (!isThreadActivity) {
                // With discussion on, the replies bar replaces the bottom view. threadCount must
                // not be null here. Example: 3 gives the replies string with "3" plus the
                // tap-to-reply hint; 1 uses one_reply; 0 shows start_thread and hides the hint.
                if (dataItem.isDiscussionEnabled == 1) {
                    binding.repliesBottomView.visibility = View.VISIBLE
                    binding.groupMsgBottomView.visibility = View.GONE
                    binding.sentFileAttachmentLayout.attachedFileLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorBackground))
                    if (dataItem.threadCount!! > 1) {
                        binding.tvStartThreadCount.text = String.format(mContext.getString(R.string.replies), dataItem.threadCount.toString())
                        binding.tvTapToReply.visibility = View.VISIBLE
                    } else if (dataItem.threadCount == 1) {
                        binding.tvStartThreadCount.text = String.format(mContext.getString(R.string.one_reply), dataItem.threadCount.toString())
                        binding.tvTapToReply.visibility = View.VISIBLE
                    } else {
                        binding.tvTapToReply.visibility = View.GONE
                        binding.tvStartThreadCount.text = mContext.getString(R.string.start_thread)
                    }
                    binding.groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, AppUtils.dp12)
                } else {
                    // With discussion off, the bar appears only as a reply count, without the
                    // hint, when there is at least one reply. A text-only message gets its bottom
                    // view back. With a file attached, the body gets full 12 dp padding.
                    if (dataItem.threadCount!! > 0) {
                        binding.repliesBottomView.visibility = View.VISIBLE
                        binding.tvStartThreadCount.text = String.format(mContext.getString(R.string.replies), dataItem.threadCount.toString())
                        binding.tvTapToReply.visibility = View.GONE
                    } else
                        binding.repliesBottomView.visibility = View.GONE
                    if (dataItem.file == null)
                        binding.groupMsgBottomView.visibility = View.VISIBLE
                    else binding.groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, AppUtils.dp12)
                }
            } else {
                // Thread screens never show the replies bar, whatever the discussion flag.
                binding.repliesBottomView.visibility = View.GONE
            }
            setLinkView(dataItem, listener)
        }
        if (binding.groupMsgTv.text == "asdfa") {
            binding.groupMsgTv.beGone()
        }
    }

    /**
     * Tints the preview container on every bind. The image (through Glide), title and provider
     * name are filled only when linkDetail is present. The click listener is set in both cases,
     * but a GONE container receives no taps.
     */
    private fun setLinkView(dataItem: Message, listener: OnAnnouncementClickListener) {
        val accentColor = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.linkThumbnail.thumbnailContainer.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        if (dataItem.linkDetail != null) {
            binding.linkThumbnail.thumbnailContainer.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(dataItem.linkDetail?.image).into(binding.linkThumbnail.ivThumbnail)
            binding.linkThumbnail.tvVideoTitle.text = dataItem.linkDetail?.title
            binding.linkThumbnail.tvVideoWebsite.text = dataItem.linkDetail?.providerName
        } else {
            binding.linkThumbnail.thumbnailContainer.visibility = View.GONE
        }
        binding.linkThumbnail.thumbnailContainer.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onClickThumbnail(adapterPosition) }
    }

    /**
     * Sending fades the body to half opacity. Not sent also fades it and shows the status text and
     * the resend button. Sent restores full opacity. Any other value leaves the row's previous
     * state.
     */
    private fun setSendingStatus(dataItem: Message) {
        when (dataItem.sendingStatus) {
            MessageStatus.SENDING.status -> setMessageStatus(View.GONE, 0.5f)
            MessageStatus.NOT_SENT.status -> setMessageStatus(View.VISIBLE, 0.5f)
            MessageStatus.SENT.status -> setMessageStatus(View.GONE, 1f)
        }
    }

    private fun setMessageStatus(visibility: Int, messageBodyAlpha: Float) {
        binding.msgStatusTv.visibility = visibility
        binding.resendBtn.visibility = visibility
        binding.msgLayout.alpha = messageBodyAlpha
    }

    /**
     * The date is passed to DateUtil.getDateTimeString unchanged, null included.
     */
    private fun setAndShowDateView(date: Date?) {
        binding.dateTv.visibility = View.VISIBLE
        binding.dateTv.text = DateUtil.getDateTimeString(date)
    }

    /**
     * With no file: the text is shown, its bottom padding is 0 so it sits on the bottom view, and
     * the attachment area is hidden. With a file: the listeners are set, the text is hidden when
     * it is null or empty, and the type picks the image or the file path.
     */
    private fun setAttachmentView(dataItem: Message, listener: OnAnnouncementClickListener) {
        if (dataItem.file == null) {
            binding.groupMsgTv.visibility = View.VISIBLE
            binding.groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, 0)
            binding.attachmentLayout.visibility = View.GONE
            binding.groupMsgBottomView.visibility = View.VISIBLE
            return
        }
        binding.attachmentLayout.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onClickAttachment(adapterPosition) }
        binding.attachmentLayout.setOnLongClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClickSummary(adapterPosition)
                return@setOnLongClickListener true
            }
            false
        }
        binding.groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, AppUtils.dp12)
        binding.attachmentLayout.visibility = View.VISIBLE
        binding.groupMsgBottomView.visibility = View.VISIBLE
        if (dataItem.text == null || dataItem.text?.length == 0)
            binding.groupMsgTv.visibility = View.GONE
        else binding.groupMsgTv.visibility = View.VISIBLE
        // The type is matched by substring: "image/png" takes the image path, while
        // "application/pdf" or a null type takes the file path.
        if (dataItem.file?.type != null && dataItem.file!!.type!!.contains("image")) {
            setImageView(dataItem)
        } else {
            setFileView(dataItem)
        }
    }

    /**
     * Hides the file layout so that only the image part of the attachment area is used;
     * ChatUtil.loadMessageImage fills attachedImageView.
     */
    private fun setImageView(dataItem: Message) {
        binding.sentFileAttachmentLayout.attachedFileLayout.visibility = View.GONE
        ChatUtil.loadMessageImage(itemView.context, dataItem.file, binding.attachedImageView)
    }

    /**
     * Hides the image view; ChatUtil.loadMessageFileView fills the file layout, name, size and
     * icon views.
     */
    private fun setFileView(dataItem: Message) {
        binding.attachedImageView.visibility = View.GONE
        ChatUtil.loadMessageFileView(itemView.context, dataItem.file, binding.sentFileAttachmentLayout.attachedFileLayout,
                binding.sentFileAttachmentLayout.attachedFileNameTv,
                binding.sentFileAttachmentLayout.attachedFileSizeTv,
                binding.sentFileAttachmentLayout.attachedFileImage)
    }

    /**
     * The add button passes the tapped view and the position to onShowReactionList.
     * ChatUtil.setReactionsView gets the layout and count views for the five reactions, like,
     * heart, happy, confused and clap, along with a position supplier.
     */
    private fun setReactionView(dataItem: Message, listener: OnAnnouncementClickListener) {
        with(binding.sentMsgReactionList) {
            addReactionLayout.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onShowReactionList(it, adapterPosition, true) }
            // The position is read at each tap, as in the click listeners.
            ChatUtil.setReactionsView(dataItem, { adapterPosition }, likeLayout, likeCount, heartLayout, heartCount,
                    happyLayout, happyCount, confusedLayout, confusedCount, clapLayout, clapCount, groupListener = listener)
        }
    }
}

/*
 * Binds one scheduled message row in a RecyclerView: the class heading and icon, the HTML message
 * text, the scheduled date, tenant accent tinting, touch handlers and an attachment area.
 * setClassView returns the holder so the caller can chain it before onBind. onBind sets up the
 * text, date, colours and listeners, then hands off to setAttachmentView. That method picks
 * between a text-only layout, an image preview and a file card. Rows are recycled, so the views
 * shown or hidden in one bind stay that way until a later bind changes them.
 */
package com.privivia.base.chatViewHolders

import android.graphics.PorterDuff
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.databinding.ItemSentScheduledMsgBinding
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.bumptech.glide.Glide

class SentScheduledMsgViewHolder(val binding: ItemSentScheduledMsgBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null classObject gives a null heading text and passes a null iconId to AppUtils.getIcon.
     */
    fun setClassView(classObject: ClassModel?): SentScheduledMsgViewHolder {
        binding.groupMsgHeadingTv.text = classObject?.name
        binding.classIcon.setImageDrawable(
            AppUtils.getIconDrawable(
                binding.root.context,
                AppUtils.getIcon(classObject?.iconId)))

        return this
    }

    fun onBind(listener: OnAnnouncementClickListener, dataItem: ScheduledMessage) {

        val textMessage = dataItem.text
        // Html.fromHtml renders the message markup, and LinkMovementMethod makes any links in it
        // tappable. Null text clears the view so a recycled row does not keep the previous
        // message.
        if (textMessage != null) {
            binding.groupMsgTv.isClickable = true
            binding.groupMsgTv.movementMethod = LinkMovementMethod.getInstance()
            binding.groupMsgTv.text = Html.fromHtml(textMessage)
        } else {
            binding.groupMsgTv.text = null
        }

        // Set Date
        binding.dateTv.text = DateUtil.getDateTimeString(DateUtil.dateFromString(dataItem.scheduledAt))

        // The tenant accent colour falls back to R.color.colorAccent. SRC_ATOP tints the
        // backgrounds in that colour but keeps their shape and transparency.
        val tenantAccentColor = AppUtils.getColor(binding.root.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.sentFileAttachmentLayout.attachedFileNameTv.setTextColor(tenantAccentColor)
        binding.sentFileAttachmentLayout.attachedFileNameTv.setTextColor(tenantAccentColor)
        binding.groupMsgTv.background.setColorFilter(tenantAccentColor, PorterDuff.Mode.SRC_ATOP)
        binding.groupMsgBottomView.background.setColorFilter(tenantAccentColor, PorterDuff.Mode.SRC_ATOP)

        // adapterPosition is read when the click happens, not when the row is bound. It is
        // NO_POSITION while the item is being removed or relaid out, so such clicks are dropped
        // rather than reporting -1.
        binding.groupMsgHeader.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClickScheduleMsgMenu(adapterPosition)
            }
        }

        binding.groupMsgTv.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClickScheduleMsgMenu(adapterPosition)
            }
        }

        // Returning true consumes the long press, so it does not also fire a normal click.
        binding.attachmentLayout.setOnLongClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClickSummary(adapterPosition)
            }
            true
        }

        binding.root.setOnLongClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClickSummary(adapterPosition)
            }
            true
        }

        // File attachments
        setAttachmentView(dataItem, listener)
    }

    /**
     * With no file, the text gets zero bottom padding so it joins the visible bottom view. With a
     * file, the text is padded on all four sides, the bottom view is hidden and the attachment
     * area is shown.
     */
    private fun setAttachmentView(dataItem: ScheduledMessage, listener: OnAnnouncementClickListener) {

        if (dataItem.file == null) {
            binding.groupMsgTv.visibility = View.VISIBLE
            binding.groupMsgTv.setPadding(
                    AppUtils.dp12,
                    AppUtils.dp12,
                    AppUtils.dp12,
                    0
                  )

            binding.groupMsgBottomView.visibility = View.VISIBLE

            binding.attachmentLayout.visibility = View.GONE
            return
        }

        // This click listener is only set when a file exists. On rows without a file the
        // attachment layout is GONE.
        binding.attachmentLayout.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onClickAttachment(adapterPosition)
            }
        }

        binding.groupMsgTv.setPadding(
            AppUtils.dp12,
            AppUtils.dp12,
            AppUtils.dp12,
            AppUtils.dp12
                                     )

        binding.groupMsgBottomView.visibility = View.GONE

        binding.attachmentLayout.visibility = View.VISIBLE

        // For an attachment with null or empty text, the text bubble is hidden and only the
        // attachment remains.
        if (!dataItem.text.isNullOrEmpty())
            binding.groupMsgTv.visibility = View.VISIBLE
        else binding.groupMsgTv.visibility = View.GONE

        // The type is matched as a substring, so a type such as "image/png" takes the image path.
        // A null type or a file whose type has no "image" in it gets the file card.
        if (dataItem.file?.type != null && dataItem.file!!.type!!.contains("image")) {
            setImageView(dataItem)
        } else {
            setFileView(dataItem)
        }
    }

    private fun setImageView(dataItem: ScheduledMessage) {
        // The file card is hidden so that only the loaded image appears.
        binding.sentFileAttachmentLayout.attachedFileLayout.visibility = View.GONE

        ChatUtil.loadMessageImage(itemView.context, dataItem.file, binding.attachedImageView)
    }

    private fun setFileView(dataItem: ScheduledMessage) {

        binding.attachedImageView.visibility = View.GONE

        // ChatUtil fills the file card's name, size and icon views from dataItem.file.
        ChatUtil.loadMessageFileView(binding.root.context, dataItem.file, binding.sentFileAttachmentLayout.attachedFileLayout,
                                     binding.sentFileAttachmentLayout.attachedFileNameTv, binding.sentFileAttachmentLayout.attachedFileSizeTv,
                                     binding.sentFileAttachmentLayout.attachedFileImage)
    }

    private fun setLinkView(dataItem: Message) {

        val tenantAccentColor = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.linkThumbnail.thumbnailContainer.background.setColorFilter(tenantAccentColor, PorterDuff.Mode.SRC_ATOP)

        // Thumbnail, title and provider name come from linkDetail. Without linkDetail the preview
        // container is hidden.
        if (dataItem.linkDetail != null) {

            binding.linkThumbnail.thumbnailContainer.visibility = View.VISIBLE

            Glide.with(binding.root.context).load(dataItem.linkDetail?.image).into(binding.linkThumbnail.ivThumbnail)
            binding.linkThumbnail.tvVideoTitle.text = dataItem.linkDetail?.title
            binding.linkThumbnail.tvVideoWebsite.text = dataItem.linkDetail?.providerName
        }
        else binding.linkThumbnail.thumbnailContainer.visibility = View.GONE
    }
}

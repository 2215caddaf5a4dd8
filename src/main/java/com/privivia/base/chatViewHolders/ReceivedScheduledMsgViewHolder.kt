/*
 * Binds one received scheduled message into a RecyclerView row: the class heading and icon, the
 * HTML body, the scheduled time, the sender avatar, a translation toggle, an attachment area and a
 * link preview. Callers chain setClassView into onBind; onBind fills the text and translation
 * views, wires the click handlers, then hands off to setAttachmentView and setLinkView. Every
 * handler reports only the adapter position to OnAnnouncementClickListener and skips -1. Because
 * holders are recycled, most views get their visibility set in both directions.
 */
package com.privivia.base.chatViewHolders

import android.content.res.ColorStateList
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.databinding.ItemReceivedScheduledMsgBinding
import com.privivia.base.models.ClassModel
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.bumptech.glide.Glide

class ReceivedScheduledMsgViewHolder(val binding: ItemReceivedScheduledMsgBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * A null classObject passes null to both the heading text and AppUtils.getIcon. Returning this
     * lets the call chain straight into onBind.
     */
    fun setClassView(classObject: ClassModel?): ReceivedScheduledMsgViewHolder {
        binding.groupMsgHeadingTv.text = classObject?.name

        val icon = AppUtils.getIcon(classObject?.iconId)
        binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(binding.root.context,icon))
        return this
    }
    fun onBind(listener: OnAnnouncementClickListener, dataItem: ScheduledMessage) {

        // The body is parsed as HTML and made link-clickable through LinkMovementMethod.
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
        // one-argument fromHtml.
        dataItem.text?.let {
            binding.groupMsgTv.isClickable = true
            binding.groupMsgTv.movementMethod = LinkMovementMethod.getInstance()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.groupMsgTv.setText(
                Html.fromHtml(it,
                    Html.FROM_HTML_MODE_COMPACT)
            )
            else binding.groupMsgTv.setText(Html.fromHtml(it))
        }

        // scheduledAt arrives as a string, so it is parsed to a date before being formatted for
        // display.
        binding.dateTv.text =
            DateUtil.getDateTimeString(DateUtil.dateFromString(dataItem.scheduledAt))
        // AppUtils.getColor is given the tenant accent color with R.color.colorAccent as the
        // default resource. The result tints both the translation label and its icon.
        var accentColor = AppUtils.getColor(binding.root.context, AppTenantData.accentColor, R.color.colorAccent)

        binding.tvSeeTranslationScheduale.setTextColor(accentColor)
        ImageViewCompat.setImageTintList(binding.ivSeeTranslationScheduale, ColorStateList.valueOf(accentColor))

        // Sender name and avatar are filled only when the message carries a user.
        dataItem.user?.let {
            setUserViews(it)
        }

        // Offer a translation toggle only when the message language differs from the device language
        if (dataItem.language != null && LocaleUtil.getDeviceDisplayLanguage() != dataItem.language) {
            binding.seeTranslationContainerScheduale.visibility = View.VISIBLE
            // isTranslated selects both the label and the text. This branch sets the original text
            // again with the one-argument fromHtml, replacing the result set above.
            if (dataItem.isTranslated.not()) {
                binding.tvSeeTranslationScheduale.text = binding.root.context.getString(R.string.see_translation)
                dataItem.text?.let {

                    binding.groupMsgTv.isClickable = true
                    binding.groupMsgTv.movementMethod = LinkMovementMethod.getInstance()
                    binding.groupMsgTv.setText(Html.fromHtml(it))
                }
            } else {
                // When translatedText is null, the body set above stays while the label reads
                // see_original.
                binding.tvSeeTranslationScheduale.text = binding.root.context.getString(R.string.see_original)
                dataItem.translatedText?.let {

                    binding.groupMsgTv.isClickable = true
                    binding.groupMsgTv.movementMethod = LinkMovementMethod.getInstance()
                    binding.groupMsgTv.setText(Html.fromHtml(it))
                }
            }
        } else {
            // This branch is taken when language is null or matches the device language.
            binding.seeTranslationContainerScheduale.visibility = View.GONE
        }

        // Tapping either the header or the body opens the scheduled-message menu. A position of -1
        // means the holder is not bound to an adapter item.
        binding.groupMsgHeader.setOnClickListener {
            if (adapterPosition != -1)
                listener.onClickScheduleMsgMenu(adapterPosition)
        }
        binding.groupMsgTv.setOnClickListener {
            if (adapterPosition != -1)
                listener.onClickScheduleMsgMenu(adapterPosition)
        }
        // Only the position is reported; the holder changes neither isTranslated nor the shown
        // text itself.
        binding.tvSeeTranslationScheduale.setOnClickListener {
            if (adapterPosition != -1)
                listener.onClickTranslaionMsgMenu(adapterPosition)
        }

        // Long-pressing either the attachment or the whole row opens the summary. Returning true
        // consumes the event.
        binding.attachmentLayout.setOnLongClickListener {
            if (adapterPosition != -1)
                listener.onClickSummary(adapterPosition)
            return@setOnLongClickListener true
        }

        binding.root.setOnLongClickListener {
            if (adapterPosition != -1)
                listener.onClickSummary(adapterPosition)
            return@setOnLongClickListener true
        }

        // setAttachmentView runs after the body text is set because it may hide groupMsgTv when
        // the text is empty.
        setAttachmentView(dataItem, listener)
        setLinkView(dataItem, listener)
    }

    /**
     * The initials placeholder is shown first, and the callback passed to loadImageWithOnLoad
     * hides it.
     */
    private fun setUserViews(user: User) {
        binding.senderNameTv.text = TextUtil.capitalizeName(user)

        binding.personAvatar.personInitialsTv.text = AppUtils.getInitials(user)
        binding.personAvatar.personPlaceholder.visibility = View.VISIBLE
        ImageUtil.loadImageWithOnLoad(
            binding.root.context,
            binding.personAvatar.personPic,
            user.thumbUrl
        ) {
            binding.personAvatar.personPlaceholder.visibility = View.GONE
        }
    }

    /**
     * With a file, the body gets 12dp padding on every side and the bottom view is hidden. With no
     * file, the body's bottom padding is 0, the bottom view is shown and the attachment layout is
     * hidden.
     */
    private fun setAttachmentView(dataItem: ScheduledMessage, listener: OnAnnouncementClickListener) {
        dataItem.file?.let {

            binding.attachmentLayout.setOnClickListener {
                if (adapterPosition != -1)
                    listener.onClickAttachment(adapterPosition)
            }
            binding.groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, AppUtils.dp12)
            binding.groupMsgBottomView.visibility = View.GONE
            binding.attachmentLayout.visibility = View.VISIBLE

            // The body is hidden for both null and empty text, so an attachment-only message shows
            // just the attachment.
            if (dataItem.text.isNullOrEmpty().not()) {
                binding.groupMsgTv.visibility = View.VISIBLE
            } else {
                binding.groupMsgTv.visibility = View.GONE
            }
            // A type such as "image/png" goes to the image view. Any other type, including a null
            // type, goes to the file view.
            if (dataItem.file?.type?.contains("image") == true) {
                setImageView(dataItem)
            } else {
                setFileView(dataItem)
            }
        } ?: kotlin.run {
            binding.groupMsgTv.visibility = View.VISIBLE
            binding.groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, 0)
            binding.groupMsgBottomView.visibility = View.VISIBLE
            binding.attachmentLayout.visibility = View.GONE
        }
    }

    private fun setImageView(dataItem: ScheduledMessage) {
        // The generic file layout is hidden before ChatUtil loads the image into
        // attachedImageView.
        binding.recievedFileAttachmentLayout.attachedFileLayout.visibility = View.GONE
        ChatUtil.loadMessageImage(itemView.context, dataItem.file, binding.attachedImageView)
    }

    private fun setFileView(dataItem: ScheduledMessage) {
        // The image view is hidden, and ChatUtil fills the name, size and icon views of the file
        // layout.
        binding.attachedImageView.visibility = View.GONE
        ChatUtil.loadMessageFileView(
            itemView.context,
            dataItem.file,
            binding.recievedFileAttachmentLayout.attachedFileLayout,
            binding.recievedFileAttachmentLayout.attachedFileNameTv,
            binding.recievedFileAttachmentLayout.receivedAttachedFileSizeTv,
            binding.recievedFileAttachmentLayout.attachedFileImage,
        )
    }

    private fun setLinkView(dataItem: ScheduledMessage, listener: OnAnnouncementClickListener) {
        // The preview shows the link image, title and provider name. It is hidden when linkDetail
        // is null.
        if (dataItem.linkDetail != null) {
            binding.linkThumbnail.thumbnailContainer.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(dataItem.linkDetail?.image)
                .into(binding.linkThumbnail.ivThumbnail)
            binding.linkThumbnail.tvVideoTitle.text = dataItem.linkDetail?.title
            binding.linkThumbnail.tvVideoWebsite.text = dataItem.linkDetail?.providerName
        } else {
            binding.linkThumbnail.thumbnailContainer.visibility = View.GONE
        }
        // The click listener is attached even when the thumbnail container is hidden.
        binding.linkThumbnail.thumbnailContainer.setOnClickListener {
            if (adapterPosition != -1)
                listener.onClickThumbnail(adapterPosition)
        }

    }
}

package com.privivia.base.viewHolders

import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.databinding.ItemMessageNotificationBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.models.messageNotification.MessageNotificationData
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class MessageNotificationViewHolder(val binding: ItemMessageNotificationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnCheckinClickInterface, dataItem: MessageNotificationData) {
        val color = AppUtils.getColor(
            itemView.context,
            AppTenantData.accentColor,
            R.color.colorAccent
        )
        binding.tvUnreadCount.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        if (dataItem.unreadMessages > 0 && !dataItem.isReadNotification) {
            binding.notificationView.background.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorBackground
                ), PorterDuff.Mode.SRC_ATOP
            )
        } else {
            binding.notificationView.background.setColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_ATOP
            )
        }

        binding.avatarIcon.apply {
            dataItem.lastMessageByOthers?.user?.let {
                personInitialsTv.text = AppUtils.getInitials(it)
                binding.tvSenderName.text = TextUtil.capitalizeName(it)
            }
            personPlaceholder.showView()
            ImageUtil.loadImageWithOnLoad(
                root.context,
                personPic,
                dataItem.lastMessageByOthers?.user?.thumbUrl
            ) {
                personPlaceholder.hideView()
            }

        }

        binding.apply {
            tvSendIn.text = ("@${if (dataItem.clas != null) {
                ImageUtil.loadImage(
                    root.context,
                    ivCategoryIcon,
                    null,
                    R.drawable.ic_classes_small,
                    R.drawable.ic_messages_small
                )
                when (dataItem.type) {
                    ThreadType.ANNOUNCEMENT.type -> {
                        "${dataItem.clas?.name}" + "/" + root.context.getString(R.string.announcement_)
                    }
                    ThreadType.DISCUSSION.type -> {
                        "${dataItem.clas?.name}" + "/" + root.context.getString(R.string.thread_)
                    }
                    else -> "${dataItem.clas?.name}"
                }

            } else {
                if (dataItem.program != null) {
                    when (dataItem.type) {
                        ThreadType.ANNOUNCEMENT.type -> {
                            "${dataItem.program?.name}" + "/" + "${dataItem.program?.name}"
                        }
                        ThreadType.DISCUSSION.type -> {
                            "${dataItem.program?.name}" + "/" + root.context.getString(R.string.thread_)
                        }
                        else -> {
                            "${dataItem.program?.name}"
                        }
                    }
                } else {
                    if (dataItem.school != null) {
                        when (dataItem.type) {
                            ThreadType.ANNOUNCEMENT.type -> {
                                "${dataItem.school?.name}" + "/" + "${dataItem.school?.name}"
                            }
                            ThreadType.DISCUSSION.type -> {
                                "${dataItem.school?.name}" + "/" + root.context.getString(R.string.thread_)
                            }
                            else -> {
                                "${dataItem.school?.name}"
                            }
                        }
                    } else {
                        root.context.getString(R.string.messages)
                    }
                }
            }}")
            tvMessageContent.text =
                HtmlCompat.fromHtml("${dataItem.lastMessageByOthers?.messageText ?: ""}", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            tvTimeAgo.text = DateUtil.getLastMessageAgo(
                root.context,
                dataItem.lastMessageByOthers?.getCreatedAtDate()
            )
            tvUnreadCount.text = dataItem.unreadMessages.toString()
            tvUnreadCount.showViewIf(dataItem.unreadMessages > 0 && !dataItem.isReadNotification)
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}

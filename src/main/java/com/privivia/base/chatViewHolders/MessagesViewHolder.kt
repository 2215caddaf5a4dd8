package com.privivia.base.chatViewHolders

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ItemMessagesThreadBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil

/**
 * A thread row of the messages list (school announcements and admin messages), drawn like
 * ThreadViewHolder's rows, with a header title that shows only when show is set.
 */
class MessagesViewHolder(val binding: ItemMessagesThreadBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemClickInterface,
        dataItem: Thread,
        showHeader: Boolean,
        show: Boolean
    ) {
        binding.tvHeaderTitle.showViewIf(show)
        binding.threadTitleTv.text = dataItem.name
        binding.lastMessageAgoTv.text =
            DateUtil.getLastMessageAgo(itemView.context, dataItem.lastMessage?.createdAtDate)
        setLastMessage(dataItem)
        AppUtils.setUnreadCount(binding.unreadCountTv, dataItem.unreadCount)
        val color = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
        // Tinted on every bind, since a recycled holder may carry another tint.
        binding.unreadCountTv.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        setIcon(dataItem)

        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // With a heading row above the list, list index = adapter position - 1.
                onClickInterface.onClickItem(if (showHeader) adapterPosition - 1 else adapterPosition)
            }
        }
    }

    /**
     * A last message with text shows it as plain text after the sender's name; one without text
     * is an attachment. Unread threads show it in bold.
     */
    private fun setLastMessage(dataItem: Thread) {
        val lastMessage = dataItem.lastMessage
        if (lastMessage == null) {
            binding.lastMessageTv.text = itemView.context.getString(R.string.send_your_first_message)
        } else if (!lastMessage.text.isNullOrEmpty()) {
            val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(lastMessage.text, Html.FROM_HTML_MODE_COMPACT)
            else
                Html.fromHtml(lastMessage.text)
            binding.lastMessageTv.text = itemView.context.getString(
                R.string.sender__param, getSenderName(itemView.context, dataItem), text
            )
        } else {
            binding.lastMessageTv.text = itemView.context.getString(
                R.string.sender_attachment, getSenderName(itemView.context, dataItem)
            )
        }

        if ((dataItem.unreadCount ?: 0) > 0)
            binding.lastMessageTv.setTypeface(null, Typeface.BOLD)
        else
            binding.lastMessageTv.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * A one-to-one thread shows the other member's picture, a school thread the school's, and
     * any other thread the group icon.
     */
    private fun setIcon(thread: Thread) {
        val users = thread.usersList
        if (users != null && users.size == 2 && thread.type == ThreadType.SINGLE.type) {
            binding.groupIconView.visibility = View.GONE
            binding.userIconView.root.visibility = View.VISIBLE
            val user: User = if (users[0].id == BaseActivity.activeUser?.id) users[1] else users[0]
            binding.userIconView.apply {
                personInitialsTv.text = AppUtils.getInitials(user)
                // The initials stay until the picture has loaded.
                personPlaceholder.visibility = View.VISIBLE
                ImageUtil.loadImageWithOnLoad(root.context, personPic, user.thumbUrl) {
                    personPlaceholder.visibility = View.GONE
                }
            }
        } else if (thread.schoolObject != null) {
            binding.groupIconView.visibility = View.GONE
            binding.userIconView.root.visibility = View.VISIBLE
            binding.userIconView.apply {
                personPlaceholder.visibility = View.GONE
                personPic.setImageDrawable(
                    ContextCompat.getDrawable(root.context, R.drawable.placeholder_marker)
                )
                ImageUtil.loadImage(
                    root.context,
                    personPic,
                    thread.schoolObject?.thumbUrl,
                    error = R.drawable.placeholder_marker
                )
            }
        } else {
            binding.groupIconView.visibility = View.VISIBLE
            binding.userIconView.root.visibility = View.GONE
        }
    }

    private fun getSenderName(context: Context, dataItem: Thread) = when {
        dataItem.lastMessage?.senderId == BaseActivity.activeUser?.id -> context.getString(R.string.you)
        else -> dataItem.usersList?.firstOrNull { it.id == dataItem.lastMessage?.senderId }?.firstName
            ?: context.getString(R.string.other_users)
    }
}

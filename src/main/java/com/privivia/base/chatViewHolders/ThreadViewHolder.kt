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
import com.privivia.base.databinding.ItemThreadBinding
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil

class ThreadViewHolder(val binding: ItemThreadBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemClickInterface,
        dataItem: Thread,
        showHeader: Boolean,
        isShowingAnnouncement: Boolean,
        isShowingProgram: Boolean? = null
    ) {
        binding.threadTitleTv.text = dataItem.name
        binding.lastMessageAgoTv.text =
            DateUtil.getLastMessageAgo(itemView.context, dataItem.lastMessage?.createdAtDate)
        setLastMessage(dataItem)
        AppUtils.setUnreadCount(binding.unreadCountTv, dataItem.unreadCount)
        val color = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
        // Holders are recycled, so the badge background is tinted again on every bind. SRC_ATOP
        // colours only the drawable's opaque pixels, which keeps its shape.
        binding.unreadCountTv.background.
		    setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        setIcon(dataItem)
        binding.root.setOnClickListener {
            // adapterPosition is read at click time, not at bind time, so the index stays right
            // after rows move. NO_POSITION (item removed or layout pending) drops the click.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Skip the non-thread rows shown above the list
                if (showHeader && isShowingAnnouncement && isShowingProgram == true) {
                    onClickInterface.onClickItem(adapterPosition - 3)
                } else if (!showHeader && !isShowingAnnouncement && isShowingProgram == true) {
                    onClickInterface.onClickItem(adapterPosition - 1)
                } else if (!showHeader && !isShowingAnnouncement && isShowingProgram == null) {
                    onClickInterface.onClickItem(adapterPosition)
                } else {
                    onClickInterface.onClickItem(adapterPosition - 2)
                }
            }
        }

    }

    /**
     * Announcements and other threads treat text differently. In announcements, only a null text
     * counts as an attachment, so an empty string still goes through the template. In other
     * threads, isNullOrEmpty sends empty text to the attachment label.
     */
    private fun setLastMessage(dataItem: Thread) {
        if (dataItem.type == ThreadType.ANNOUNCEMENT.type) {
            if (dataItem.lastMessage == null) {
                binding.lastMessageTv?.setText(R.string.no_announcement)
            } else {
                if (dataItem.lastMessage?.text == null) {
                    binding.lastMessageTv?.setText(R.string.announcement_attachment)
                } else {
                    dataItem.lastMessage?.text?.let {
                        val string =
                            String.format(
                                itemView.context.getString(R.string.announcement_params),
                                it
                            )
                        // The flags overload of Html.fromHtml needs API 24 (N). Older devices use
                        // the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The whole formatted string, template included, is parsed as HTML, so
                            // styling in the result is kept.
                            binding.lastMessageTv.text =
                                Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT);
                        } else {
                            binding.lastMessageTv.text = Html.fromHtml(string)
                        }
                    }
                }

                // Elvis binds tighter than >, so a null count counts as 0 and gives normal weight.
                // Both weights are set because the view may still hold the previous row's
                // typeface.
                if (dataItem.unreadCount ?: 0 > 0)
                    binding.lastMessageTv?.setTypeface(null, Typeface.BOLD)
                else
                    binding.lastMessageTv?.setTypeface(null, Typeface.NORMAL)
            }
        } else {
            if (dataItem.lastMessage == null)
                binding.lastMessageTv.text =
                    itemView.context.getString(R.string.send_your_first_message)
            else
                if (!dataItem.lastMessage?.text.isNullOrEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The Spanned from fromHtml is passed as a format argument and becomes
                        // plain text. Tags are removed but no styling survives.
                        binding.lastMessageTv.text =
                            itemView.context.getString(
                                R.string.sender__param,
                                getSenderName(itemView.context, dataItem),
                                Html.fromHtml(
                                    dataItem.lastMessage?.text,
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                            );
                    } else {
                        binding.lastMessageTv.text =
                            itemView.context.getString(
                                R.string.sender__param,
                                getSenderName(itemView.context, dataItem),
                                Html.fromHtml(dataItem.lastMessage?.text)
                            );
                    }
                } else {
                    binding.lastMessageTv.text = itemView.context.getString(
                            R.string.sender_attachment,
                            getSenderName(itemView.context, dataItem)
                        )
                }

            if (dataItem.unreadCount ?: 0 > 0)
                binding.lastMessageTv?.setTypeface(null, Typeface.BOLD)
            else
                binding.lastMessageTv?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Exactly one of groupIconView or userIconView is made visible in each branch. This clears
     * whatever the recycled holder showed before.
     */
    private fun setIcon(thread: Thread) {
        if (thread.usersList != null && thread.type == ThreadType.SINGLE.type) {
            binding.groupIconView.visibility = View.GONE
            binding.userIconView.root.visibility = View.VISIBLE
            if (thread.usersList!!.size == 2) {
                // In a two-person chat, the avatar shows whichever member is not the active user.
                val user: User =
                    if (thread.usersList!![0].id == BaseActivity.activeUser?.id)
                        thread.usersList!![1]
                    else
                        thread.usersList!![0]

                binding.userIconView.apply {
                            personInitialsTv.text = AppUtils.getInitials(user)
                            // Initials stay visible until the image load callback hides them.
                            personPlaceholder.visibility = View.VISIBLE

                            ImageUtil.loadImageWithOnLoad(
                                root.context,
                                personPic,
                                user.thumbUrl
                            ) { personPlaceholder.visibility = View.GONE }
                            // Only non-student users get an availability tag. Each status loads
                            // its drawable as both placeholder and error with no URL, so that
                            // drawable is what stays shown.
                            ivAvailabilityTag.showViewIf(user.type != UserType.STUDENT.type)
                            if (user.availabilityStatus == StatusType.AVAILABLE.type) {

                                ImageUtil.loadImage(
                                    root.context,
                                    ivAvailabilityTag,
                                    placeholder = R.drawable.ic_status_available,
                                    error = R.drawable.ic_status_available
                                )
                            } else if (user.availabilityStatus == StatusType.BUSY.type) {

                                ImageUtil.loadImage(
                                    root.context,
                                    ivAvailabilityTag,
                                    placeholder = R.drawable.ic_status_busy_icon,
                                    error = R.drawable.ic_status_busy_icon
                                )
                            } else if (user.availabilityStatus == StatusType.OFFLINE.type) {
                                ImageUtil.loadImage(
                                    root.context,
                                    ivAvailabilityTag,
                                    placeholder = R.drawable.ic_appear_offline_icon,
                                    error = R.drawable.ic_appear_offline_icon
                                )
                            } else {
                                ivAvailabilityTag.hideView()
                            }
                }
            }
        } else if (thread.schoolObject != null) {
            binding.groupIconView.visibility = View.GONE
            binding.userIconView.root.visibility = View.VISIBLE
            binding.userIconView.apply {
                personPlaceholder.visibility = View.GONE

                // The marker is set at once so a recycled view doesn't show the previous picture
                // while thumbUrl loads. It is also the error image.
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

    /**
     * If both senderId and activeUser are null, they compare equal and the result is "you". A
     * missing list, no matching member or a null firstName gives other_users.
     */
    private fun getSenderName(context: Context, dataItem: Thread) = when {

        dataItem.lastMessage?.senderId == BaseActivity.activeUser?.id -> context.getString(R.string.you)
        else -> dataItem.usersList?.firstOrNull { it.id == dataItem.lastMessage?.senderId }?.firstName
            ?: context.getString(R.string.other_users)
    }
}

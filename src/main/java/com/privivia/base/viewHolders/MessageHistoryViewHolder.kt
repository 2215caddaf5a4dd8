/*
 * Binds one message-history row. onBind checks whether the selected user sent the message by
 * comparing the message's senderId, as a string, with the user's id. It then fills the avatar,
 * name and status badge from either the conversation partner or the message's user. It also labels
 * where the message was posted using the thread, renders the HTML message text and shows the time.
 * Each bind stores the click callback and attaches the row's click listener, which reports the
 * current adapter position.
 */
package com.privivia.base.viewHolders

import android.os.Build
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.databinding.ItemMessageHistoryBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.models.messagehistory.ConversationWith
import com.privivia.base.models.messagehistory.MessageHistoryData
import com.privivia.base.models.messagehistory.Thread
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class MessageHistoryViewHolder(val binding: ItemMessageHistoryBinding) :
    RecyclerView.ViewHolder(binding.root),
    View.OnClickListener{

    /**
     * Replaced on every onBind, so a recycled holder reports clicks to the callback from its
     * latest bind. While it is still null, clicks do nothing.
     */
    private var mOnClick: OnItemClickInterface? = null

    override fun onClick(v: View?) {
        // adapterPosition is NO_POSITION while the item is being removed or before layout, so a
        // tap at that moment is dropped instead of reporting -1.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // Only taps on the row view itself are forwarded; setListener registers this listener
            // on itemView alone.
            if (v == itemView) {
                mOnClick?.onClickItem(adapterPosition)
            }
        }
    }

    fun onBind(
        onClick: OnItemClickInterface,
        messageHistoryData: MessageHistoryData?,
        selectedUser: User?
    ) {
        mOnClick = onClick
        val root = binding.root
        messageHistoryData?.apply {
            // The when compares by equality. If senderId and selectedUser's id are both null, the
            // two nulls match and the row is shown as sent.
            when (senderId?.toString()) {
                //if I am sender
                selectedUser?.id -> {
                    // When the selected user is the sender, the row shows the other party
                    // (conversationWith) and the blue "sent" badge.
                    setSendData(conversationWith)
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        binding.tvMsgStatus,
                        R.drawable.bg_msg_history_status_blue
                    )
                    binding.tvMsgStatus.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.colorMsgHistoryStatusSent
                        )
                    )
                    binding.tvMsgStatus.text = root?.context?.getString(R.string.sent)
                }
                //if I am receiver
                else -> {
                    // Otherwise the row shows the message's user and the green "received" badge.
                    receiverSendData(user)
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        binding.tvMsgStatus,
                        R.drawable.bg_msg_history_status_green
                    )
                    binding.tvMsgStatus.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.colorMsgHistoryStatusReceived
                        )
                    )
                    binding.tvMsgStatus.text = root?.context?.getString(R.string.received_status)
                }
            }
            setSenderIn(thread)
            // FROM_HTML_MODE_COMPACT exists from API 24 (N) on; older devices fall back to the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvMessageContent.text =
                    Html.fromHtml(messageText, Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.tvMessageContent.text = Html.fromHtml(messageText)
            }
            // startDate is shown as an hour-and-minute string, not as a full date.
            binding.tvTimeAgo.text = DateUtil.hourMinStringFromDate(startDate)
        }
        // The listener is re-registered on every bind, after all views are filled.
        setListener()
    }

    private fun setSendData(conversationWith: ConversationWith?) {
        binding.apply {

            // If conversationWith is null, the avatar and name views are left untouched and keep
            // whatever an earlier bind put in this recycled row.
            conversationWith?.apply {
                avatarIcon.personInitialsTv.text = AppUtils.getInitials(this)
                // Shown on every bind so that a row recycled after its picture loaded shows
                // initials again until the new picture arrives.
                avatarIcon.personPlaceholder.visibility = View.VISIBLE
                // placeholder is hidden once the picture has loaded
                ImageUtil.loadImageWithOnLoad(
                    binding.root.context, avatarIcon.personPic, thumbUrl
                ) {
                    avatarIcon.personPlaceholder.visibility = View.GONE
                }
                // Builds "capitalized name-role label". For example, a teacher gets the tenant's
                // teacher label after the hyphen. Any type other than teacher, student or school
                // admin, including null, gets the admin label.
                tvSenderName.text =
                    "${TextUtil.capitalizeName(this)}-${when (type) {
                        UserType.TEACHER.type -> AppTenantData.getTeacherLabel()
                        UserType.STUDENT.type -> AppTenantData.getStudentLabel()
                        UserType.SCHOOL_ADMIN.type -> AppTenantData.getSchoolAdminLabel()
                        else -> AppTenantData.getAdminLabel()
                    }}"
            }
        }
    }

    /**
     * Same steps as setSendData, but reads a User. A null receiver likewise leaves the views as
     * they were.
     */
    private fun receiverSendData(receiver: User?) {
        binding.apply {

            receiver?.apply {
                avatarIcon.personInitialsTv.text = AppUtils.getInitials(this)
                avatarIcon.personPlaceholder.visibility = View.VISIBLE
                // placeholder is hidden once the picture has loaded
                ImageUtil.loadImageWithOnLoad(
                    binding.root.context, avatarIcon.personPic, thumbUrl
                ) {
                    avatarIcon.personPlaceholder.visibility = View.GONE
                }
                tvSenderName.text =
                    "${TextUtil.capitalizeName(this)}-${when (type) {
                        UserType.TEACHER.type -> AppTenantData.getTeacherLabel()
                        UserType.STUDENT.type -> AppTenantData.getStudentLabel()
                        UserType.SCHOOL_ADMIN.type -> AppTenantData.getSchoolAdminLabel()
                        else -> AppTenantData.getAdminLabel()
                    }}"
            }
        }
    }

    private fun setSenderIn(thread: Thread?) {

        binding.apply {
            // Resets the icon to the messages icon first, because a recycled row may still show
            // the classes icon from an earlier class announcement.
            ImageUtil.loadImage(
                root.context, ivCategoryIcon, null, R.drawable.ic_messages_small,
                R.drawable.ic_messages_small
            )
            thread?.apply {
                // Class wins over program, and program over school; each gives "@name/" plus a
                // type word. For example, a discussion thread with class "Math" yields "@Math/"
                // followed by the thread_ string. A thread with none of the three shows "@" and
                // the messages string. A null thread leaves tvSendIn unchanged.
                tvSendIn.text = "@" + when {
                    clas != null -> {
                        when (type) {
                            ThreadType.ANNOUNCEMENT.type -> {
                                // Only class announcements switch to the classes icon; every other
                                // case keeps the messages icon set above.
                                ImageUtil.loadImage(
                                    root.context, ivCategoryIcon, null,
                                    R.drawable.ic_classes_small,
                                    R.drawable.ic_classes_small
                                )
                                "${clas?.name}/${root.context.getString(R.string.announcement_)}"
                            }
                            ThreadType.DISCUSSION.type -> {
                                "${clas?.name}/${root.context.getString(R.string.thread_)}"
                            }
                            else -> {
                                "${clas?.name}/${root.context.getString(R.string.messages)}"
                            }
                        }
                    }
                    program != null -> {
                        when (type) {
                            ThreadType.ANNOUNCEMENT.type -> {
                                "${program?.name}/${root.context.getString(R.string.announcement_)}"
                            }
                            ThreadType.DISCUSSION.type -> {
                                "${program?.name}/${root.context.getString(R.string.thread_)}"
                            }
                            else -> {
                                "${program?.name}/${root.context.getString(R.string.messages)}"
                            }
                        }
                    }
                    school != null -> {
                        when (type) {
                            ThreadType.ANNOUNCEMENT.type -> {
                                "${school?.name}/${root.context.getString(R.string.announcement_)}"
                            }
                            ThreadType.DISCUSSION.type -> {
                                "${school?.name}/${root.context.getString(R.string.thread_)}"
                            }
                            else -> {
                                "${school?.name}/${root.context.getString(R.string.messages)}"
                            }
                        }
                    }
                    else -> {
                        root.context.getString(R.string.messages)
                    }
                }
            }
        }
    }

    /**
     * Makes the whole row clickable; onClick then filters on the view and position.
     */
    private fun setListener() {
        itemView.setOnClickListener(this)
    }
}

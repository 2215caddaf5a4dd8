/*
 * Fills one announcement row in a RecyclerView from a Thread and the ClassModel it belongs to.
 * onBind takes the icon and name from the class and copies that name into the thread. It picks the
 * preview line from the last message: a prompt or an empty notice when there is none, HTML reduced
 * to plain text when it has text, and an attachment label otherwise. It then sets the unread
 * badge, tints it with the tenant accent color, and reports taps with the fixed value -2.
 */
package com.privivia.base.chatViewHolders

import android.graphics.PorterDuff
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemAnnouncementBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.chatModels.Thread
import java.util.Locale

class AnnouncementThreadViewHolder(val binding: ItemAnnouncementBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemClickInterface, thread: Thread , classObject:ClassModel,isOwned:Boolean) {
        // The tag's first child is cast to TextView, so this throws if the included layout puts
        // another view first.
        val tagTv = (binding.announcementTag.root.getChildAt(0) as TextView)
        // The string is lowercased and then only its first character is title-cased, so
        // "ANNOUNCEMENT" becomes "Announcement".
        tagTv.text = binding.root.context.getString(R.string.announcement)
            .lowercase(Locale.getDefault()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()) else it.toString() }
        binding.threadIcon.setImageDrawable(AppUtils.getIconDrawable(binding.root.context,AppUtils.getIcon(classObject.iconId)))
        binding.threadTitleTv.text = classObject.name

        // This changes the Thread passed in, so later readers of thread.name see the class name.
        thread.name = classObject.name
        binding.lastMessageAgoTv?.text = DateUtil.getLastMessageAgo(
            binding.root.context, thread.lastMessage?.createdAtDate)
        // With no last message, the owner sees a prompt to send the first announcement and the
        // secondary line is hidden, while others see the empty notice; setUnreadCount below is
        // still called with the thread's count.
        if (thread.lastMessage == null) {
            if (isOwned)
            {
                binding.lastMessageTv?.text = binding.root.context.getString(R.string.send_you_first_announcement)
                binding.lastMessageAnnaouncementTv.visibility = View.GONE
            }
            else
            {
                binding.lastMessageTv?.text = binding.root.context.getString(R.string.no_announcement)
            }
            binding.unreadCountTv?.visibility = View.GONE
        } else {
            // A last message with text shows that text; a message without text is labelled as an
            // attachment.
            if (thread.lastMessage?.text?:null != null) {
                binding.lastMessageAnnaouncementTv.visibility = View.VISIBLE
                thread.lastMessage?.text?.let {
                    if (it != null) {
                        // The two-argument fromHtml needs API 24. toString drops the styling
                        // spans, so only the plain text reaches the view.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.lastMessageTv.text = Html.fromHtml(
                                it, Html.FROM_HTML_MODE_COMPACT
                            ).toString()
                        } else {
                            binding.lastMessageTv.text = Html.fromHtml(it).toString()
                        }
                    }
                }
            }
            else
            {
                binding.lastMessageTv?.text = binding.root.context.getString(R.string.announcement_attachment)

            }

        }
        AppUtils.setUnreadCount(binding.unreadCountTv, thread.unreadCount)
        val color = AppUtils.getColor(
            binding.root.context,
            AppTenantData.accentColor,
            R.color.colorAccent)
        // The !! throws if the layout has no unread badge; the tint covers the badge background
        // with the accent color.
        binding.unreadCountTv!!.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // The value -2 is passed instead of an adapter position, so the receiver must recognise
        // this row by that value.
        binding.root.setOnClickListener { onClickInterface.onClickItem(-2) }
    }

}

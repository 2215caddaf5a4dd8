package com.privivia.base.chatViewHolders

import android.graphics.PorterDuff
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ItemAnnouncementBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import java.util.Locale

/**
 * A program's announcement thread, drawn in the announcement row's layout: the program's icon
 * and name, the last announcement and the unread count. The row shows the program whichever
 * list holds it, so classObject (null in the program list) is not read.
 */
class ProgramThreadViewHolder(val binding: ItemAnnouncementBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemClickInterface,
        thread: Thread,
        classObject: ClassModel?,
        isOwned: Boolean
    ) {
        val tagTv = (binding.announcementTag.root.getChildAt(0) as TextView)
        // Title case, e.g. "ANNOUNCEMENT" becomes "Announcement".
        tagTv.text = binding.root.context.getString(R.string.announcement)
            .lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        val iconId = thread.programIconId?.toString() ?: thread.program?.iconId?.toString()
        binding.threadIcon.setImageDrawable(
            AppUtils.getIconDrawable(binding.root.context, AppUtils.getIcon(iconId))
        )
        binding.threadTitleTv.text = thread.name ?: thread.program?.name
        binding.lastMessageAgoTv.text =
            DateUtil.getLastMessageAgo(binding.root.context, thread.lastMessage?.createdAtDate)

        val lastMessageText = thread.lastMessage?.text
        if (thread.lastMessage == null) {
            binding.lastMessageTv.text = binding.root.context.getString(
                if (isOwned) R.string.send_you_first_announcement else R.string.no_announcement
            )
            binding.lastMessageAnnaouncementTv.visibility = View.GONE
        } else if (lastMessageText != null) {
            binding.lastMessageAnnaouncementTv.visibility = View.VISIBLE
            // Markup is stripped to plain text for the preview.
            binding.lastMessageTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(lastMessageText, Html.FROM_HTML_MODE_COMPACT).toString()
            else
                Html.fromHtml(lastMessageText).toString()
        } else {
            // A last message without text is an attachment-only announcement.
            binding.lastMessageTv.text = binding.root.context.getString(R.string.announcement_attachment)
        }

        AppUtils.setUnreadCount(binding.unreadCountTv, thread.unreadCount)
        val color = AppUtils.getColor(binding.root.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.unreadCountTv.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}

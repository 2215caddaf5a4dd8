/*
 * Binds a group chat row with the other members' names, their count and a selection marker. onBind
 * removes the active user from the thread's user list in place, so the caller's list is changed
 * and later binds see it without that user. It then builds the label with getGroupName and shows a
 * check or a hollow circle depending on thread.isSelected. Taps report the current adapter
 * position and are ignored while it is -1.
 */
package com.privivia.base.chatViewHolders

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ItemGroupBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import java.util.Locale

class GroupViewHolder(val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Resolved once when the holder is built, so a later change to AppTenantData.accentColor does
     * not reach existing holders.
     */
    var accentColor = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)

    fun onBind(onClickInterface: OnItemClickInterface, thread: Thread) {
        // A null user list leaves the name and count text from whatever this recycled row showed
        // before.
        thread.usersList?.let { userList ->
            userList.removeAll { it.id == BaseActivity.activeUser?.id }
            binding.groupMembersNameTv.text = getGroupName(userList)
            binding.groupMembersCountTv.text =
                itemView.context.getString(R.string.param_people, userList.size)
        }
        if (thread.isSelected) {
            binding.selectedIcon.setBackgroundDrawable(
                AppUtils.getDrawable(
                    itemView.context,
                    R.drawable.ic_check_circle_green))
            // Only the selected check is tinted; the hollow circle keeps its own colors.
            binding.selectedIcon.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            binding.selectedIcon.setBackgroundDrawable(AppUtils.getDrawable(itemView.context,
                R.drawable.ic_hollow_circle_grey))
        }
        binding.root.setOnClickListener { v: View? -> if (adapterPosition != -1) onClickInterface.onClickItem(adapterPosition) }
    }

    /**
     * If there are more than two users, the label uses the first non-null first name plus the size
     * minus one, so four users starting with "anna" give "Anna + 3" followed by the more_str text.
     * Exactly two users who both have names give "A and B". Any other case gives the generic group
     * string, including more than two users none of whom has a name.
     */
    private fun getGroupName(userList: ArrayList<User>): String {
        val groupName: String
        if (userList.size > 2) {
            for (user in userList) if (user.firstName != null) {
                groupName =
                    user.firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()) else it.toString() }+ " + " + (userList.size - 1) +" "+itemView.context.getString(R.string.more_str)
                return groupName
            }
        } else if (userList.size == 2 && userList[0].firstName != null && userList[1].firstName != null) {
            groupName =
                userList[0].firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()) else it.toString() } +
                        " " + itemView.context.getString(R.string.and) + " " +
                        userList[1].firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()) else it.toString() }
            return groupName
        }
        return itemView.context.getString(R.string.group)
    }

}

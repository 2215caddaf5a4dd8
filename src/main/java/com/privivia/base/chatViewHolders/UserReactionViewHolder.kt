/*
 * Binds one row of a RecyclerView list of reactions, showing the reacting user's avatar and
 * capitalized name and one icon for each reaction flag that is set.
 */
package com.privivia.base.chatViewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.chatModels.UserHasReacted
import com.privivia.base.databinding.ItemUserReactionBinding
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class UserReactionViewHolder (
    val binding: ItemUserReactionBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        dataItem: UserHasReacted
    ) {
        binding.apply {
            setUserImage(dataItem.user)
            tvNotesName.text = TextUtil.capitalizeName(dataItem.user)
            // Each icon is set to either VISIBLE or GONE, so a recycled holder never keeps an icon
            // from the item it showed before.
            likeView.visibility = if (dataItem.isLiked) View.VISIBLE else View.GONE
            heartView.visibility = if (dataItem.isHearted) View.VISIBLE else View.GONE
            happyView.visibility = if (dataItem.isHappied) View.VISIBLE else View.GONE
            confusedView.visibility = if (dataItem.isConfused) View.VISIBLE else View.GONE
            clapView.visibility = if (dataItem.isClapped) View.VISIBLE else  View.GONE
        }
    }

    private fun setUserImage(user: User) {
        binding.personAvatar.apply {
            personInitialsTv.text = AppUtils.getInitials(user)
            // The initials placeholder is shown again on every bind and stays visible until the
            // image-load callback below hides it.
            personPlaceholder.visibility = View.VISIBLE
            ImageUtil.loadImageWithOnLoad(
                root.context,
                personPic,
                user.thumbUrl
            ) {
                personPlaceholder.visibility = View.GONE
            }
        }
    }

}

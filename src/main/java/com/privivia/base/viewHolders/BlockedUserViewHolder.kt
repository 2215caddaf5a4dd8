/*
 * Binds a blocked-user row: the capitalized name, an initials placeholder that the thumbnail's
 * load callback hides, and an action button that reports the row's item index to the click
 * interface.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemBlockedUserBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class BlockedUserViewHolder(val binding: ItemBlockedUserBinding) :
    RecyclerView.ViewHolder(binding.root) {



    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        person: User,
        showHeader: Boolean
    ) {
        binding.tvNotesName.text = TextUtil.capitalizeName(person)
        binding.personAvatar.personInitialsTv.text = AppUtils.getInitials(person)
        // The placeholder is shown again on each bind, so a recycled row does not keep it hidden
        // from the previous user's loaded picture.
        binding.personAvatar.personPlaceholder.visibility = View.VISIBLE
        ImageUtil.loadImageWithOnLoad(
            binding.root.context,
            binding.personAvatar.personPic,
            person.thumbUrl
        ) {
            binding.personAvatar.personPlaceholder.visibility = View.GONE
        }

        binding.apply {
            // Only actionBtn is clickable. Its index drops by one when showHeader is true, so
            // adapter position 1 reports item 0.
            actionBtn.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (showHeader) {
                        onClickInterface.onClickMoreOption(adapterPosition - 1)
                    } else {
                        onClickInterface.onClickMoreOption(adapterPosition)
                    }
                }
            }
        }
    }
}

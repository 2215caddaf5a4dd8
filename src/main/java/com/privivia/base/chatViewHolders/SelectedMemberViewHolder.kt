/*
 * Binds one entry in a list of selected recipients. A user shows initials and an avatar whose
 * placeholder hides once the image loads, and an entry with no user shows the group icon. The
 * remove button reports the row position through OnItemClickInterface.
 */
package com.privivia.base.chatViewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.databinding.ItemSelectedMemberBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil

class SelectedMemberViewHolder(val binding: ItemSelectedMemberBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemClickInterface, item: SelectedUserOrGroup, isOwnerListing: Boolean = false){

        item.user?.let {
            binding.groupIconView.visibility = View.GONE
            binding.userIconView.visibility = View.VISIBLE
            binding.personInitialsTv.text = AppUtils.getInitials(it)
            binding.personPlaceholder.visibility = View.VISIBLE
            ImageUtil.loadImageWithOnLoad(
                binding.root.context,
                binding.personPic,
                it.thumbUrl
            ) {
                binding.personPlaceholder.visibility = View.GONE
            }
            // The owner badge shows only when the user is marked as owner and this is not the
            // owner listing. For example, isSelectedAsOwner true with isOwnerListing true hides
            // it.
            binding.ownerIcon.visibility = if (it.isSelectedAsOwner && !isOwnerListing) View.VISIBLE else View.GONE
        }?:run {
            // An entry without a user is shown as a group, and ownerIcon is left untouched in this
            // branch.
            binding.groupIconView.visibility = View.VISIBLE
            binding.userIconView.visibility = View.GONE
        }

        binding.removeBtn.setOnClickListener {
            // A position of -1 means the holder is not bound to an adapter item, so no callback is
            // made.
            if (adapterPosition != -1)
                onClickInterface.onClickItem(adapterPosition)
        }
    }
}

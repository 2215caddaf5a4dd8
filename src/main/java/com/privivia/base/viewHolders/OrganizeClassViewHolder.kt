/*
 * Binds one class row in which the type string chooses the action icon and is sent back with the
 * clicked position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemOrganizeClassBinding
import com.privivia.base.interfaces.OnClickItemWithTypeInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils

class OrganizeClassViewHolder(val binding: ItemOrganizeClassBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnClickItemWithTypeInterface, classItem: ClassModel, type: String) {
        binding.apply {
            classNameTv.text = classItem.name

            // Only "archived", in any letter case, gets the green add icon; every other value gets
            // the red remove icon.
            if (type.equals("archived", ignoreCase = true)) {
                actionIcon.setImageDrawable(AppUtils.getDrawable(binding.root.context, R.drawable.ic_add_circle_filled_green))
            } else {
                actionIcon.setImageDrawable(AppUtils.getDrawable(binding.root.context, R.drawable.ic_remove_circle_red))
            }

            // iconId is mapped through AppUtils.getIcon, and the result goes to getIconDrawable,
            // the same lookup the other class rows use.
            val icon = AppUtils.getIcon(classItem.iconId)
            classIcon.setImageDrawable(AppUtils.getIconDrawable(binding.root.context, icon))
            // The type is returned with the position so the receiver knows which list the tap came
            // from.
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition, type)
            }
        }
    }
}

/*
 * Shows a class row with its icon, name, @-prefixed code, an owner label and a selection mark, and
 * reports taps by adapter position.
 */
package com.privivia.base.viewHolders

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemOthersClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils

class OthersClassViewHolder(val binding: ItemOthersClassBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemClickInterface, classItem: ClassModel) {
        binding.apply {
            val icon = AppUtils.getIcon(classItem.iconId)
            classIcon.setImageDrawable(AppUtils.getIconDrawable(binding.root.context, icon))
            classNameTv.text = classItem.name

            // The code gets an @ prefix, so code "ab12" shows as "@ab12".
            classCodeTv.text = "@" + classItem.code
            // isOwner is compared as a string, so only exactly "1" shows the owner label; any
            // other value hides it.
            classOwnerTv.isVisible = classItem.isOwner == "1"

            // Set in both branches, so a recycled row does not keep the previous class's mark.
            ivSelect.visibility = if (classItem.isSelected) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                // Ignored while the row has no adapter position, such as during removal.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition)
            }

        }
    }
}

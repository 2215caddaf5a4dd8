/*
 * Binds one selectable class icon, drawing it from the icon's image value and marking it with a
 * check when isChecked is set.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemIconBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassIcons
import com.privivia.base.utils.AppUtils

class IconViewHolder(val binding: ItemIconBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemClickInterface, icon: ClassIcons) {
        binding.classIcon.setImageDrawable(
            AppUtils.getIconDrawable(binding.root.context, icon.image)
        )

        if (icon.isChecked) {
            binding.checkIcon.visibility = View.VISIBLE
        } else {
            binding.checkIcon.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            // The raw adapter position is reported with no header offset, and taps at NO_POSITION
            // are dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}

/*
 * Binds a Program to a list row, showing its name, a checked or unchecked circle for its selection
 * state and an icon looked up from its icon id. A tap on the whole row reports the current adapter
 * position to the given item-click callback.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemProgramBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Program
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil

class ProgramListViewHolder(val binding: ItemProgramBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemClickInterface,
        programItem: Program
    ) {
        val root = binding.root
        binding.apply {
            tvProgramName.text = programItem.name
            if (programItem.isSelected) {
                // The same drawable is passed for both resource arguments, so the selected state
                // shows one fixed icon.
                ImageUtil.loadImage(
                    root.context, ivSelection, null,
                    R.drawable.ic_check_circle,
                    R.drawable.ic_check_circle
                )
            } else {
                ImageUtil.loadImage(
                    root.context, ivSelection, null,
                    R.drawable.ic_without_check_cirle,
                    R.drawable.ic_without_check_cirle
                )
            }
            // A null iconId reaches getIcon as null through the safe call, not as the text "null".
            val icon = AppUtils.getIcon(programItem.iconId?.toString())
            programIcon.setImageDrawable(AppUtils.getIconDrawable(root.context, icon))
            root.setOnClickListener {
                // The guard drops taps while the holder has no valid position, for example during
                // its removal, so the callback never receives -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }
    }
}

/*
 * Binds a resource category row showing its title, with two tap targets: the more-options icon and
 * the rest of the row. Each forwards the holder's current adapter position to the listener, and
 * taps made after the item left the adapter are ignored.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemResourceCategoryBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classFiles.ResourceCategory

class ResourceCategoryViewHolder(val binding: ItemResourceCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, resourceCategory: ResourceCategory) {

        binding.apply {
            tvChipTitle.text = resourceCategory.title

            // Setting a listener on the icon makes it take its own taps, so tapping it calls
            // onClickMoreOption instead of the row's onClickItem.
            ivChipMore.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickMoreOption(adapterPosition)

                }
            }

            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)

                }
            }
        }

    }


}

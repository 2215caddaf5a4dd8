/*
 * Binds a class name to a chip with two variants, a plain label and a closable one, and only the
 * closable one is wired to report clicks.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemSelectedClassBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel

class SelectedClassViewHolder(val binding: ItemSelectedClassBinding) :RecyclerView.ViewHolder(binding.root){

     fun bind(
        onClickInterface: OnItemClickInterface,
         data : ClassModel,
         closeAble : Boolean
    ) {
        binding.apply {

            // Both views get the name, so flipping closeAble between binds only swaps which one is
            // shown.
            classNameCloseAble.showViewIf(closeAble)
            className.showViewIf(!closeAble)
            className.text = data.name
            classNameCloseAble.text = data.name

            classNameCloseAble.setOnClickListener {

                onClickInterface.onClickItem(absoluteAdapterPosition)
            }
            }
    }


}

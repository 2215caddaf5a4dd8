/*
 * Binds a heading row whose settings icon forwards a tap to the click interface.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemHeaderWithSettingBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface

class HeadingWithSettingViewHolder(val binding: ItemHeaderWithSettingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(text: String?, onClickInterface: OnItemWithOptionClickInterface) {
        binding.headingTv.text = text
        binding.settingIv.setOnClickListener {
                // Index 0 is always reported, independent of this row's adapter position.
                onClickInterface.onClickItem(0)
            }
    }
}

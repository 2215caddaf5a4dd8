/*
 * Binds a heading row that can offer a mark-all action. With a click interface, the mark-all
 * label, its usage hint and the usage icon stay active; with null, all three are hidden.
 */
package com.privivia.base.viewHolders

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemHeaderOnclickBinding
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisibleIf

class HeadingWithOnClickViewHolder(val binding: ItemHeaderOnclickBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(text: String?, onClickInterface: OnCheckinClickInterface?) {
        binding.headingTv.text = text

        if (onClickInterface != null) {

            // The accent color is applied only when the stored mark-all preference is enabled;
            // otherwise this bind leaves the label's color as it is.
            if (AppSharedPreference.getMarkAllEnabled(binding.root.context))
                binding.tvMarkAll?.let { with(TextUtil) { it.setColor(R.color.colorAccent) } }
            binding.ivUsage.setOnClickListener {
                // Visibility is decided from whether the usage text is currently gone, so each tap
                // flips it.
                binding.tvMarkAllUsage.beVisibleIf(binding.tvMarkAllUsage.isGone)
            }
            binding.tvMarkAll.setOnClickListener{
                // The label is greyed before onMarkAllRead is called.
                binding.tvMarkAll?.let { with(TextUtil) { it.setColor(R.color.colorGrey) } }
                onClickInterface.onMarkAllRead()
            }
        }
        else{
            binding.ivUsage.beGone()
            binding.tvMarkAll.beGone()
            binding.tvMarkAllUsage.beGone()
        }
    }
}

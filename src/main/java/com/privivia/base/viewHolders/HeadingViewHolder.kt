package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemHeaderBinding

/**
 * The plain heading row above a list's items; the adapters pass the text ready to show.
 */
class HeadingViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(text: String?) {
        binding.headingTv.text = text
    }
}

/*
 * Shows one timezone string as the title of a search row, with its subtitle hidden, and reports
 * taps by adapter position.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemSearchBinding
import com.privivia.base.interfaces.OnItemClickInterface

class TimezoneViewHolder(val binding : ItemSearchBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Hidden once at creation, since onBind never sets or shows the subtitle.
        binding.subtitle.visibility = View.GONE

    }
    fun onBind(onClickInterface: OnItemClickInterface,item: String) {
        binding.apply {
            title.text = item
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}

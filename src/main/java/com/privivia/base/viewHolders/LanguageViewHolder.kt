/*
 * Binds a language row: it shows the name, shows a tick only when isActive() returns the string
 * "1", and reports taps by adapter position.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.privivia.base.databinding.ItemLanguageBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.language.Language

class LanguageViewHolder(val binding: ItemLanguageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemClickInterface, item: Language) {

        binding.title.text = item.name
        // The check compares against the string "1", so "0" or any other value hides the tick.
        // Both branches set visibility so a recycled row never keeps a stale tick.
        if (item.isActive() == "1")
            binding.ivTick.visibility = View.VISIBLE
        else
            binding.ivTick.visibility = View.GONE

        binding.root.setOnClickListener {
            if (adapterPosition != NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}

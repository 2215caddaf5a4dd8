/*
 * Shows a single text heading in a goal list row.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemGoalHeaderBinding

class GoalHeadingViewHolder (val binding: ItemGoalHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(text: String) {
        binding.headingTv.text = text
    }
}

/*
 * Binds one goal row: the goal's name, then either its completion date or a not-yet-completed
 * note. In view-only mode the more button is hidden and a tap on the row reports its position.
 * Otherwise the more button reports the position and taps on the row do nothing. A null isViewOnly
 * is treated like false.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalLayoutBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal

class GoalItemViewHolder(val binding: ItemGoalLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(goal: Goal, isViewOnly: Boolean?, onClickInterface: OnItemWithOptionClickInterface) {
        binding.tvGoalTitle?.text = goal.name
        goal.goalCompleteDate?.let {
            binding.tvDescription?.visibility = View.GONE
            binding.goalsStatus.visibility = View.VISIBLE
            // yyyy-MM-dd -> MM/dd/yyyy
            binding.tvGoalDate.text = "".plus(it).split("-").run{ return@run "${this[1]}/${this[2]}/${this[0]}" }
        } ?: kotlin.run {
            binding.tvDescription?.visibility = View.VISIBLE
            binding.goalsStatus.visibility = View.GONE
            binding.tvDescription?.text = binding.root.context.getString(R.string.not_yet_completed)
        }
        binding.ivMore?.visibility = if (isViewOnly == true) View.GONE else View.VISIBLE
        binding.ivMore?.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickMoreOption(adapterPosition)
        }
        binding.root.setOnClickListener {
            // Both the more button and the row check for NO_POSITION so that a tap during removal
            // or relayout reports nothing.
            if (adapterPosition != RecyclerView.NO_POSITION && isViewOnly == true)
                onClickInterface.onClickItem(adapterPosition)
        }
    }
}

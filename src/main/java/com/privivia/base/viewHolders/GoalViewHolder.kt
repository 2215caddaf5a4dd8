/*
 * Binds a goal summary row with its title, icon, total count and completed count, and forwards
 * taps to the click interface by adapter position. Taps on the row and on the open button both
 * report onClickItem, while the action button reports onClickMoreOption.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal
import com.privivia.base.utils.ImageUtil

class GoalViewHolder(val binding: ItemGoalBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(goal: Goal, onClickInterface: OnItemWithOptionClickInterface) {

        binding.goalTitleTv.text = goal.title
        // The icon URL is loaded with ic_no_goal_added as the placeholder drawable.
        ImageUtil.loadImage(
            binding.root.context, binding.ivGoal, goal.originalIconUrl,
            placeholder = R.drawable.ic_no_goal_added
        )
        // Each count is formatted into its string resource's pattern, so the resource must take
        // one argument matching goalListSize or completedGoals.
        binding.tvGoalsCount.text = String.format(binding.root.context.getString(R.string.total_goals), goal.goalListSize)
        binding.tvCompletedGoalsCount.text = String.format(binding.root.context.getString(R.string.completed_), goal.completedGoals)
        binding.root.setOnClickListener {
            // NO_POSITION is skipped so a tap during a layout change or after removal reports no
            // index.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }

        binding.openBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
        binding.actionBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(adapterPosition)
            }
        }

    }
}

/*
 * Binds one goal step row. A completed step shows its completion date in the complete color
 * together with a status label; otherwise the row shows its deadline in the regular color. Both
 * click listeners turn the adapter position into a step index, and view-only mode hides the action
 * button and ignores row taps.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalStepBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.GoalStep

class GoalStepViewHolder(val binding: ItemGoalStepBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, stepItem: GoalStep, showHeader: Boolean, isViewOnly: Boolean) {

        binding.stepTitleTv.text = stepItem.title
        if (stepItem.completeDate != null){
            binding.tvGoalStatus.visibility= View.VISIBLE
            // The completion date's string form is split on dashes and reordered, so a value
            // shaped YYYY-MM-DD is shown as MM/DD/YYYY after a leading space.
            binding.stepDeadlineTv.text = " "+stepItem.completeDate.toString().split("-").let {
                "${it[1]}/${it[2]}/${it[0]}"
            }
            binding.stepDeadlineTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.completeColor))

        }else{
            binding.tvGoalStatus.visibility= View.GONE
            binding.stepDeadlineTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextClassCode))
            stepItem.deadline?.let {
                // Only the first ten characters of the deadline are used, which drops any time
                // part after the date; a deadline shorter than ten characters leaves
                // stepDeadlineTv unchanged.
                if (it.length>=10) {
                    binding.stepDeadlineTv.text =
                        "" + it.substring(IntRange(0, 9)).split("-").let {
                            "${it[1]}/${it[2]}/${it[0]}"
                        }
                }
            }
        }
        // A header row shifts item positions by one
        binding.root.setOnClickListener {

            if (adapterPosition != RecyclerView.NO_POSITION&&!isViewOnly) {
                if (showHeader) {
                    onClickInterface.onClickItem((adapterPosition - 1))
                } else {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }
        binding.actionBtn.setOnClickListener {
            // Unlike the row click, this does not check isViewOnly; in view-only mode the button
            // is hidden below instead.
            if (this.adapterPosition != RecyclerView.NO_POSITION) {
                if (showHeader) {
                    onClickInterface.onClickMoreOption((adapterPosition - 1))
                } else {
                    onClickInterface.onClickMoreOption(adapterPosition)
                }
            }
        }

        if (isViewOnly)
            binding.actionBtn.visibility = View.GONE
        else
            binding.actionBtn.visibility = View.VISIBLE
    }
}

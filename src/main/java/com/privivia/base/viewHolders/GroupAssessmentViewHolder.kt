/*
 * Binds a group assessment row, showing its name in two text views along with its test count, and
 * reports taps by adapter position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemAssessmentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.assessment.GroupAssessment

class GroupAssessmentViewHolder(val binding: ItemAssessmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemClickInterface, item: GroupAssessment) {
        item.assessmentsCount?.let {
            // A count above one uses the plural tests_added text, so "3" becomes "3 " followed by
            // that string; one or zero use test_added, and a null count leaves the text unchanged.
            if (it.toInt()>1)
                binding.tvAssessmentCount.text = "$it ${binding.root.context.getString(R.string.tests_added)}"
            else binding.tvAssessmentCount.text = "$it ${binding.root.context.getString(R.string.test_added)}"

        }
        binding.tvAssessmentTitle.text= item.name
        binding.tvAssessmentHeader.text= item.name
        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}

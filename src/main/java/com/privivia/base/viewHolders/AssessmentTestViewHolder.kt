/*
 * Shows a group assessment's name in a list row and reports each tap on the row to the supplied
 * callback by the row's current adapter position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAssessmentTestBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.assessment.GroupAssessment

class AssessmentTestViewHolder(val binding: ItemAssessmentTestBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemClickInterface, item: GroupAssessment) {

        binding.tvTestTitle.text = item.name
        binding.root.setOnClickListener {

            // adapterPosition is NO_POSITION when this holder no longer maps to an item in the
            // adapter, so such taps are dropped rather than passed on.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)

            }
        }
    }
}

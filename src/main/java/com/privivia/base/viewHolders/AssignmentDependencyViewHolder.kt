/*
 * Shows one dependency as a pair of assignment titles and reports to the listener which side was
 * tapped, or that the remove action was tapped. When isEmpty is true both titles show a "Select
 * Assignment" placeholder instead of the dependency's titles, while the click handlers still pass
 * the dependency's ids.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAssignmentDependencyBinding
import com.privivia.base.interfaces.OnAssignmentDependencyClick
import unnamed.DependencyBreakdown

class AssignmentDependencyViewHolder(private val binding: ItemAssignmentDependencyBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        dependency: DependencyBreakdown,
        listener: OnAssignmentDependencyClick,
        isEmpty: Boolean = false
    ) {
        binding.tvFirstAssTitle.text = if (!isEmpty) dependency.firstAssignmentTitle else "Select Assignment"
        binding.tvSecAssTitle.text = if (!isEmpty) dependency.secAssignmentTitle else "Select Assignment"
        // The true flag marks the first side, and the tapped side's id always comes before the
        // other side's id.
        binding.firstAssignmentCont.setOnClickListener {
            listener.onClickOneDependency(absoluteAdapterPosition, true, dependency.firstAssignmentId, dependency.secAssignmentId)
        }
        binding.secAssignmentCont.setOnClickListener {
            // For the second side the flag is false and the ids swap order, so the listener gets
            // the tapped assignment's id first either way.
            listener.onClickOneDependency(absoluteAdapterPosition, false, dependency.secAssignmentId, dependency.firstAssignmentId)
        }
        binding.tvRemove.setOnClickListener {
            listener.onClickRemove(absoluteAdapterPosition)
        }
    }
}

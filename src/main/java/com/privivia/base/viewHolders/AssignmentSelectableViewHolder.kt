/*
 * Shows a selectable assignment row with a green check or an unchecked box chosen from isSelected,
 * and passes the assignment's id, not its list position, to the click callback.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemSingleAssignmentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import unnamed.AssignmentDependency

class AssignmentSelectableViewHolder(val binding: ItemSingleAssignmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(assignment: AssignmentDependency, onClickInterface: OnItemClickInterface) {
        binding.assignmentNameTv.text = assignment.title
        binding.ivSelect.setImageResource(
            if (assignment.isSelected)
                R.drawable.ic_check_circle_green
            else
                R.drawable.check_box_unchecked
        )
        binding.root.setOnClickListener {
            // Taps on rows whose id is null are ignored; the holder never changes isSelected
            // itself, so the icon only changes when the row is bound again.
            assignment.id?.let { id -> onClickInterface.onClickItem(id) }
        }
    }
}

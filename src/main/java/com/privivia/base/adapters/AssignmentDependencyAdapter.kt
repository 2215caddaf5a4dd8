/*
 * Displays dependency breakdown rows from its own mutable list, which callers change through
 * updateData, addItems, removeItem and updateItem. Each edit is paired with a matching notify
 * call, ranging from a full refresh to a ranged insert or a single-row change. When binding, a row
 * whose firstAssignmentId is null gets the extra true flag, and other rows get the holder's
 * default.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemAssignmentDependencyBinding
import com.privivia.base.interfaces.OnAssignmentDependencyClick
import com.privivia.base.viewHolders.AssignmentDependencyViewHolder

import unnamed.DependencyBreakdown

class AssignmentDependencyAdapter(
    val listener: OnAssignmentDependencyClick
) : RecyclerView.Adapter<AssignmentDependencyViewHolder>() {

    private val assignmentDependecies = mutableListOf<DependencyBreakdown>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssignmentDependencyViewHolder {

        val binding = ItemAssignmentDependencyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AssignmentDependencyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssignmentDependencyViewHolder, position: Int) {
        // A null firstAssignmentId selects the three-argument bind with true; what that flag
        // changes is decided inside the view holder.
        if (assignmentDependecies[position].firstAssignmentId == null) {
            holder.bind(assignmentDependecies[position], listener, true)
        } else {
            holder.bind(assignmentDependecies[position], listener)
        }
    }

    override fun getItemCount(): Int {
        return assignmentDependecies.size
    }

    /**
     * With shouldClear false, the new items are appended, so 5 old plus 3 new gives 8 rows. With
     * true, the old items are dropped first, giving 3 rows.
     */
    fun updateData(newAssignments: List<DependencyBreakdown>, shouldClear: Boolean = false) {
        if (shouldClear) {
            assignmentDependecies.clear()
        }
        assignmentDependecies.addAll(newAssignments)
        notifyDataSetChanged()
    }

    // Appends items and notifies only the inserted range
    fun addItems(newAssignments: List<DependencyBreakdown>) {
        // The start index is captured before adding: with 4 rows and 2 new ones, positions 4 and 5
        // are reported as inserted.
        val startPosition = assignmentDependecies.size
        assignmentDependecies.addAll(newAssignments)
        notifyItemRangeInserted(startPosition, newAssignments.size)
    }

    fun removeItem(position: Int) {
        assignmentDependecies.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(position: Int): DependencyBreakdown? {
        return assignmentDependecies.getOrNull(position)
    }

    /**
     * Out-of-range positions are ignored without any change or notify, unlike removeItem, which
     * throws on them.
     */
    fun updateItem(position: Int, assignment: DependencyBreakdown) {
        if (position in assignmentDependecies.indices) {
            assignmentDependecies[position] = assignment
            notifyItemChanged(position)
        }
    }
}

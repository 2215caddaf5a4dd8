package com.privivia.base.diffUtils

import androidx.recyclerview.widget.DiffUtil
import com.privivia.base.models.classAssignment.ClassAssignment

/**
 * Compares the shown assignments with a new list: the same id is the same assignment, and equal
 * field values (ClassAssignment is a data class) mean its row needs no redraw.
 */
class AssignmentDiffUtils(
    private val oldList: List<ClassAssignment>,
    private val newList: List<ClassAssignment>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}

/*
 * Lists class assignments, optionally preceded by one heading row titled with the uppercased
 * assignments string. Row type, row count and binding all depend on showHeader. When it is set and
 * the list is non-empty, position 0 is the header and each assignment row sits one position later.
 * updateData appends to or replaces the list, redraws everything and stores the teacher flag that
 * every bound assignment row receives.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemAssignmentBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.diffUtils.AssignmentDiffUtils
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.viewHolders.HeadingViewHolder
import com.privivia.base.viewHolders.StudentAssignmentViewHolder

import java.util.Locale

class StudentAssignmentsListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val typeItem = 1
    /**
     * The header view type is only honoured together with showHeader, so with showHeader false
     * every created row is an assignment row.
     */
    private var typeHeader = 0
    private var classAssignmentsList: ArrayList<ClassAssignment> = ArrayList()
    private var isTeacher: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHeader && showHeader) {
            val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeadingViewHolder(binding)
        } else {
            val binding = ItemAssignmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            StudentAssignmentViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StudentAssignmentViewHolder) {
            // with the header shown, position 0 is the header row, so items are shifted by one
            val index = if (showHeader) position - 1 else position
            holder.onBind(onClickInterface, classAssignmentsList[index], showHeader, isTeacher)
        } else {
            (holder as? HeadingViewHolder)?.onBind(
                holder.itemView.context.getString(R.string.assignments).uppercase(Locale.getDefault())
            )
        }
    }

    /**
     * With shouldClear false the new items are appended after the existing ones; with true they
     * replace them. isTeacher is stored before notifying so that rebound rows see the new value.
     */
    fun updateData(list: ArrayList<ClassAssignment>, isTeacher: Boolean, shouldClear: Boolean = false) {
        this.isTeacher = isTeacher
        classAssignmentsList.apply {
            if (shouldClear) {
                clear()
            }
            addAll(list)
        }
        notifyDataSetChanged()
    }

    fun removeItem(index: Int) {
        classAssignmentsList.removeAt(index)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The header is counted only when there is at least one assignment, so an empty list shows
        // no lone header. For example, 3 assignments with the header shown give 4 rows.
        return if (showHeader && classAssignmentsList.isNotEmpty()) {
            classAssignmentsList.size + 1
        } else classAssignmentsList.size

    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position) && showHeader) typeHeader
        else typeItem
    }

    /**
     * Computes the change set between the current contents and newData, dispatches it to this
     * adapter, and then replaces the held list with newData.
     */
    private fun setDiffUtils(newData: List<ClassAssignment>) {
        DiffUtil.calculateDiff(
            AssignmentDiffUtils(
                classAssignmentsList,
                newData
            )
        ).dispatchUpdatesTo(this)
        classAssignmentsList.clear()
        classAssignmentsList.addAll(newData)
    }

    private fun isPositionHeader(position: Int): Boolean = position == 0
}

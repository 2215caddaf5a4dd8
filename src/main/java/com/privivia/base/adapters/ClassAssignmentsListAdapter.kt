/*
 * Shows class assignments, optionally preceded by one header row with a settings action. When the
 * header is on, adapter positions run one ahead of list indexes, and onBindViewHolder and moveItem
 * subtract one to reach the list. The teacher and owner flags passed to updateData are stored and
 * handed to every assignment row as it is bound.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemAssignmentListBinding
import com.privivia.base.databinding.ItemHeaderWithSettingBinding
import com.privivia.base.diffUtils.AssignmentDiffUtils
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.viewHolders.ClassAssignmentViewHolder
import com.privivia.base.viewHolders.HeadingWithSettingViewHolder

import java.util.Locale

class ClassAssignmentsListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val onClickDependency: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This header view type is used only when showHeader is true; otherwise every position is an
     * item.
     */
    private var typeHeader = 0
    private val typeItem = 1
    private var isTeacher = false
    private var isOwner = false

    var classAssignmentsList = ArrayList<ClassAssignment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader && showHeader) {
            val view = ItemHeaderWithSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeadingWithSettingViewHolder(view)
        }
        val view = ItemAssignmentListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClassAssignmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var mPos = position
        if (holder is ClassAssignmentViewHolder) {
            if (showHeader)
                mPos -= 1
            holder.onBind(
                onClickInterface,
                classAssignmentsList[mPos],
                showHeader,
                isTeacher,
                isOwner,
            )
        }else if (holder is HeadingWithSettingViewHolder) {
            // The header title is the assignments string in upper case, and its settings click
            // goes to onClickDependency rather than onClickInterface.
            holder.onBind(holder.itemView.context.getString(R.string.assignments).uppercase(Locale.getDefault()), onClickDependency)
        }
    }

    /**
     * The header is counted only when at least one assignment exists, so an empty list shows no
     * header; three assignments with a header give four rows.
     */
    override fun getItemCount() =
        if (showHeader && classAssignmentsList.isNotEmpty())
            classAssignmentsList.size + 1
        else
            classAssignmentsList.size

    override fun getItemViewType(position: Int): Int {
        if (isPositionHeader(position) && showHeader)
            return typeHeader
        return typeItem
    }

    private fun isPositionHeader(position: Int): Boolean =
        position == 0

    /**
     * When shouldClear is false, the new items are appended after the existing ones; when it is
     * true, they replace the list. Either way the whole list is redrawn.
     */
    fun updateData(list: ArrayList<ClassAssignment>, isTeacher: Boolean, isOwner: Boolean, shouldClear: Boolean = false) {
        this.isTeacher = isTeacher
        this.isOwner = isOwner
        classAssignmentsList.apply {
            if (shouldClear)
                clear()
            addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * index is a list index, not an adapter position, so with a header the caller has to subtract
     * one first.
     */
    fun removeItem(index: Int) {
        classAssignmentsList.apply {
            removeAt(index)
            notifyDataSetChanged()
        }
    }

    private fun setDiffUtils(newData: List<ClassAssignment>) {
        val diffUtil = AssignmentDiffUtils(classAssignmentsList, newData)
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        diffResult.dispatchUpdatesTo(this)
        classAssignmentsList.apply {
            clear()
            addAll(newData)
        }
    }

    /**
     * Both arguments are adapter positions that count the header. Moving from 3 to 1 removes list
     * index 2 and inserts it at index 0, and the insert happens only when toPosition lies between
     * 1 and the list size plus one.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val removedItem = classAssignmentsList.removeAt(fromPosition-1)
        removedItem.let {
            if (toPosition <= classAssignmentsList.size + 1 && toPosition > 0)
                classAssignmentsList.add(toPosition-1, removedItem)
        }
        notifyItemMoved(fromPosition, toPosition)
    }
}

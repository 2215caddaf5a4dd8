/*
 * Shows an assignment's comments in a list that is collapsed to the first comment until it is
 * expanded. setData and updateData both replace the whole list and redraw every row. Only
 * updateData changes the expanded flag, and each bound row also receives that flag.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemStudentAssignmentCommentsBinding
import com.privivia.base.models.classAssignment.Comments
import com.privivia.base.viewHolders.StudentAssignmentCommentsViewHolder

class StudentAssignmentCommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var commentsList: ArrayList<Comments> = ArrayList()
    private var isExpanded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStudentAssignmentCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StudentAssignmentCommentsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StudentAssignmentCommentsViewHolder) {
            holder.onBind(commentsList[position], isExpanded)
        }
    }

    override fun getItemCount(): Int {
        // A collapsed list with comments shows one row, the first comment; an expanded or empty
        // list shows its full size. For example, 4 comments give 1 row collapsed and 4 expanded,
        // and no comments give 0.
        return if (!isExpanded && commentsList.isNotEmpty()) 1 else commentsList.size
    }

    fun setData(list: ArrayList<Comments>) {
        commentsList.clear()
        commentsList.addAll(list)
        notifyDataSetChanged()
    }

    fun updateData(list: ArrayList<Comments>, isExpanded: Boolean) {
        this.isExpanded = isExpanded
        commentsList.clear()
        commentsList.addAll(list)
        notifyDataSetChanged()
    }
}

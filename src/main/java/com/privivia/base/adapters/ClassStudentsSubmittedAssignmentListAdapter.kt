/*
 * Lists students' assignment submissions in a RecyclerView, each bound together with the single
 * assignment given at construction. The adapter owns its list and copies incoming data into it,
 * and it can either replace the contents or append to them.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemStudentSubmittedAssignmentListBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.models.classAssignment.StudentsData
import com.privivia.base.viewHolders.ClassStudentsSubmittedAssignmentListViewHolder

class ClassStudentsSubmittedAssignmentListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val assignment: ClassAssignment?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; setData and updateData copy elements in, so the caller's list is never
     * stored.
     */
    private var submittedAssignmentsList = ArrayList<StudentsData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClassStudentsSubmittedAssignmentListViewHolder(
            ItemStudentSubmittedAssignmentListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so this check always holds for rows it
        // made.
        if (holder is ClassStudentsSubmittedAssignmentListViewHolder) {
            holder.onBind(
                onClickInterface,
                submittedAssignmentsList[position],
                assignment
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<StudentsData>) {
        // Clears and copies, so passing an empty list empties the adapter.
        submittedAssignmentsList.clear()
        submittedAssignmentsList.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: ArrayList<StudentsData>, shouldClear: Boolean = false) {
        submittedAssignmentsList.apply {
            if (shouldClear) clear()
            addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return submittedAssignmentsList.size
    }

}

/*
 * Lists student names taken from a StudentsResponse, reading each row from its data list by
 * position. Each row sets the name text and reports taps through the click interface with the
 * row's position, so the receiver must look up the student by that index.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemStudentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.StudentsResponse
import com.privivia.base.models.classAssignment.User

class StudentListAdapter(private val onClickListener: OnItemClickInterface) :
    RecyclerView.Adapter<StudentListAdapter.ViewHolder>() {
    private var studentList: StudentsResponse = StudentsResponse()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemStudentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder receives the position at bind time, and the row's click listener keeps that
        // index until the row is bound again.
        holder.bind(studentList.data[position], position)
    }

    override fun getItemCount(): Int {
        return studentList.data.size
    }

    fun setData(student: StudentsResponse) {
        this.studentList = student
    }

    inner class ViewHolder(private val binding: ItemStudentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(student: User?, position: Int) {
            with(binding) {
                // A null User leaves the name text null.
                studentTv.text = student?.name
                root.setOnClickListener {
                    onClickListener.onClickItem(position)
                }
            }
        }
    }
}

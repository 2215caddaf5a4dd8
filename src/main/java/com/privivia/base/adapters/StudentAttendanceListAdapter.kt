/*
 * Backs a searchable attendance roster. studentAttendanceList holds the full roster and
 * studentAttendanceFilteredList holds the rows shown. filterStudents rebuilds the shown list from
 * the full roster, while removal and undo edit both lists so they stay in step. Removed students
 * collect in removedStudents until they are read through the id getters and cleared with
 * clearRemoveAttendance. Entries staged through setUpdatedStudentList are copied into the full
 * roster by refreshData, matched on id, whereas updateItem changes only the shown list.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemStudentAttendanceBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.AttendanceUser
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import com.privivia.base.viewHolders.StudentAttendanceViewHolder

import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class StudentAttendanceListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val attendanceObj: Attendance,
    private val isOwned: Boolean = true
) : RecyclerView.Adapter<StudentAttendanceViewHolder>() {

    private var studentAttendanceList: ArrayList<AttendanceUser> = ArrayList()
    private var studentAttendanceFilteredList: ArrayList<AttendanceUser> = ArrayList()
    private var updatedStudentAttendanceFilteredList: ArrayList<AttendanceUser> = ArrayList()
    private var removedStudents: ArrayList<AttendanceUser> = ArrayList()

    fun setData(studentAttendanceList: ArrayList<AttendanceUser>) {
        studentAttendanceFilteredList.clear()
        studentAttendanceFilteredList.addAll(studentAttendanceList)
        // The caller's list is kept by reference as the full roster, whereas the shown list gets
        // its own copy of the items.
        this.studentAttendanceList = studentAttendanceList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        // Each staged entry replaces any full-roster entry with the same id in place. Staged
        // entries with no match are ignored, and the shown list is not touched here.
        updatedStudentAttendanceFilteredList.forEach { updatedItem ->
            studentAttendanceList.mapIndexed { index, attendanceUser ->
                if (updatedItem.id == attendanceUser.id) {
                    studentAttendanceList[index] = updatedItem
                }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(attendanceUser: AttendanceUser) {
        // Replaces the first shown entry whose id matches and returns at once. If no id matches,
        // the list is left unchanged but is still redrawn.
        studentAttendanceFilteredList.mapIndexed { index, user ->
            if (user.id == attendanceUser.id) {
                studentAttendanceFilteredList[index] = attendanceUser
                notifyDataSetChanged()
                return
            }
        }
        notifyDataSetChanged()
    }

    fun removeItem(activity: Activity, position: Int): AttendanceUser {
        // position indexes the shown list. The student's index in the full roster is recorded
        // before removal so that undo can restore the student to the same place in both lists.
        val removedStudent = studentAttendanceFilteredList.removeAt(position)
        val previousPosition = studentAttendanceList.indexOf(removedStudent)
        studentAttendanceList.remove(removedStudent)
        notifyItemRemoved(position)
        removedStudents.add(removedStudent)

        val msg = String.format(
            activity.getString(R.string.student_removed),
            removedStudent.user?.firstName.plus(" " + removedStudent.user?.lastName)
        )

        // The undo action reinserts the student into both lists at their earlier indices and drops
        // the student from removedStudents, so the id getters no longer report it.
        AppUtils.showActionSnackBar(activity, msg, undo = {
            studentAttendanceList.add(previousPosition, removedStudent)
            studentAttendanceFilteredList.add(position, removedStudent)
            removedStudents.remove(removedStudent)
            notifyItemInserted(position)
        })

        return removedStudent
    }

    /**
     * Entries with a null id are skipped.
     */
    fun getRemovedAttendanceIds(): ArrayList<Int> {
        return ArrayList(removedStudents.filter {
            it.id != null
        }.mapNotNull {
            it.id
        })
    }

    /**
     * Reports the removed students' user ids rather than their attendance ids, again skipping
     * entries whose value is null.
     */
    fun getRemovedStudentIds(): ArrayList<Int> {
        return ArrayList(removedStudents.filter {
            it.userId != null
        }.mapNotNull {
            it.userId
        })
    }

    fun clearRemoveAttendance() {
        removedStudents.clear()
    }

    fun setUpdatedStudentList(updatedStudentList: ArrayList<AttendanceUser>) {
        // The list is stored by reference, and nothing is applied until refreshData runs.
        updatedStudentAttendanceFilteredList = updatedStudentList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentAttendanceViewHolder {
        val binding =
            ItemStudentAttendanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StudentAttendanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StudentAttendanceViewHolder, position: Int) {
        holder.onBind(onClickInterface, studentAttendanceFilteredList[position], attendanceObj, isOwned)
    }

    override fun getItemCount() = studentAttendanceFilteredList.size

    @SuppressLint("DefaultLocale")
    fun filterStudents(query: String): ArrayList<AttendanceUser> {
        studentAttendanceFilteredList.clear()
        if (query.isEmpty()) {
            studentAttendanceFilteredList.addAll(studentAttendanceList)
        } else {
            val text = query.lowercase(Locale.getDefault())
            studentAttendanceList.forEach {
                if (it.user?.firstName?.lowercase(Locale.getDefault())?.contains(text) == true ||
                    it.user?.lastName?.lowercase(Locale.getDefault())?.contains(text) == true ||
                    TextUtil.capitalizeName(it.user!!).lowercase(Locale.getDefault()).contains(text)
                ) {
                    studentAttendanceFilteredList.add(it)
                }
            }
        }
        notifyDataSetChanged()
        return studentAttendanceFilteredList
    }

    fun getData() = studentAttendanceFilteredList
}

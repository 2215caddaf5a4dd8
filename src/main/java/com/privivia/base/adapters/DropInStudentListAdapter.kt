/*
 * Lists User entries and searches them by name. setData keeps the full list and a separate list
 * for display; filterStudents rebuilds the displayed list in place from the full one, and
 * refreshData clears the selection flag on the users in both lists. Binding and counting read only
 * the displayed list.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemPeopleBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.TextUtil
import com.privivia.base.viewHolders.DropInStudentViewHolder

import java.util.Locale

class DropInStudentListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface
) : RecyclerView.Adapter<DropInStudentViewHolder>() {

    private var studentAttendanceList: ArrayList<User> = arrayListOf()
    private var studentAttendanceFilteredList: ArrayList<User> = arrayListOf()

    fun setData(studentAttendanceList: ArrayList<User>) {
        this.studentAttendanceList = studentAttendanceList
        // Separate copy so that filtering does not clear the full list
        this.studentAttendanceFilteredList = ArrayList(studentAttendanceList)
        notifyDataSetChanged()
    }

    fun refreshData() {
        // map is used only for its side effect; the displayed list holds the same User objects as
        // the full list, so both passes reset the same flags for users present in both.
        studentAttendanceList.map { it.isSelected = false }
        studentAttendanceFilteredList.map { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropInStudentViewHolder {
        val view = ItemPeopleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DropInStudentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DropInStudentViewHolder, position: Int) {
        holder.onBind(onClickInterface,studentAttendanceFilteredList[position])
    }

    override fun getItemCount(): Int {
        return studentAttendanceFilteredList.size
    }

    /**
     * An empty query restores every user; otherwise a user stays when the lower-cased query is a
     * substring of the first name, the last name or the TextUtil.capitalizeName result, e.g. "ann"
     * keeps "Joanne". The query is not trimmed.
     */
    fun filterStudents(query: String): ArrayList<User> {
        studentAttendanceFilteredList.clear()
        if (query.isEmpty()) {
            studentAttendanceFilteredList.addAll(studentAttendanceList)
        } else {
            val lowerCaseQuery = query.lowercase(Locale.getDefault())
            studentAttendanceList.forEach { student ->
                val firstName = student.firstName?.lowercase(Locale.getDefault())
                val lastName = student.lastName?.lowercase(Locale.getDefault())

                if (firstName?.contains(lowerCaseQuery) == true || lastName?.contains(lowerCaseQuery) == true ||
                    TextUtil.capitalizeName(student)
                        .lowercase(Locale.getDefault()).contains(lowerCaseQuery)
                ) {
                    studentAttendanceFilteredList.add(student)
                }
            }
        }
        notifyDataSetChanged()
        // Returns the adapter's own displayed list, not a copy, so changes the caller makes to it
        // alter the rows.
        return studentAttendanceFilteredList
    }
}

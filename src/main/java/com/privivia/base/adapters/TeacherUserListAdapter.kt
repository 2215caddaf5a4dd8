/*
 * Lists TeacherUser entries in the teacher search item layout, passing the click interface and the
 * user at each position to the holder.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemTeacherSearchBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.teacherUserListing.TeacherUser
import com.privivia.base.viewHolders.TeacherUserListViewHolder

class TeacherUserListAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<TeacherUserListViewHolder>() {

    private var userList: ArrayList<TeacherUser> = arrayListOf()

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's, so later
     * changes to the given list do not reach the rows until setData runs again. All rows are then
     * redrawn.
     */
    fun setData(list: ArrayList<TeacherUser>) {
        userList.clear()
        userList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherUserListViewHolder {
        return TeacherUserListViewHolder(
            ItemTeacherSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TeacherUserListViewHolder, position: Int) {
        holder.onBind(onClickInterface, userList[position])
    }

    override fun getItemCount(): Int {
        return userList.size
    }
}

/*
 * Shows ClassEvent items as one uniform list. Each row is bound with the shared MoreOptionClick
 * callback and both constructor flags, which apply the same way to every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemClassCalenderNewBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.viewHolders.ClassCalendarListViewHolder

class ClassCalendarListAdapter(
    private val onClick: MoreOptionClick, private val mIsShowMoreOption: Boolean = true
    , private val mIsCreateClass: Boolean = false) :
    RecyclerView.Adapter<ClassCalendarListViewHolder>() {

    private var classCalenderEvent: ArrayList<ClassEvent> = arrayListOf()

    /**
     * There is only one row layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ClassCalendarListViewHolder {
        return ClassCalendarListViewHolder(
            ItemClassCalenderNewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassCalendarListViewHolder, position: Int) {
        holder.onBind(onClick, classCalenderEvent[position] , mIsShowMoreOption , mIsCreateClass)
    }

    override fun getItemCount(): Int {
        return when {
            classCalenderEvent.isNotEmpty() -> {
                classCalenderEvent.size
            }
            else -> {
                0
            }
        }
    }

    fun setData(
        eventList: ArrayList<ClassEvent>
    ) {
        // The caller's list is kept by reference, not copied, so later edits to it change what
        // getItemCount and onBindViewHolder read.
        classCalenderEvent = eventList
    }
}

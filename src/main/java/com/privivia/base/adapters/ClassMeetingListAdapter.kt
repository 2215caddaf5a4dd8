/*
 * Lists class calendar events in a RecyclerView, one ClassMeetingViewHolder per event. Every row
 * receives the same more-option handler and the two display flags set at construction.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemClassMeetingBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.viewHolders.ClassMeetingViewHolder

class ClassMeetingListAdapter(
    private val onClick: MoreOptionClick,
    private var mIsShowMoreOption: Boolean = true,
    private var mIsCreateClass: Boolean = false
) :
    RecyclerView.Adapter<ClassMeetingViewHolder>() {
    private var classCalenderEvent = ArrayList<ClassEvent>()
    /**
     * Only replaces the list reference and does not notify the RecyclerView, so rows change only
     * when the adapter is next attached or notified by the caller.
     */
    fun setData(eventList: ArrayList<ClassEvent>) {
        this.classCalenderEvent = eventList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassMeetingViewHolder {
        return ClassMeetingViewHolder(
            ItemClassMeetingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassMeetingViewHolder, position: Int) {
        // Both flags are the same for every row and change nothing else in this adapter.
        holder.onBind(onClick, classCalenderEvent[position], mIsShowMoreOption, mIsCreateClass)
    }

    override fun getItemCount(): Int {
        return classCalenderEvent.size
    }
}

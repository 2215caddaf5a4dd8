/*
 * Binds a list of calendar events to rows, giving each row's view holder its event and the shared
 * more-option click callback.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemCalendarEventBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.CalendarEvent
import com.privivia.base.viewHolders.CalendarEventViewHolder

class CalendarListAdapter(
    private val onClickInterface: MoreOptionClick
) : RecyclerView.Adapter<CalendarEventViewHolder>() {

    private var calendarListDetails = ArrayList<CalendarEvent>()

    /**
     * Keeps the passed list itself and does not notify the view, so the caller has to trigger a
     * refresh after calling it.
     */
    fun setData(calendarListDetails: ArrayList<CalendarEvent>) {
        this.calendarListDetails = calendarListDetails
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventViewHolder {
        val view = ItemCalendarEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CalendarEventViewHolder(view)
    }

    /**
     * The position indexes the list directly because this adapter has no header row.
     */
    override fun onBindViewHolder(holder: CalendarEventViewHolder, position: Int) {
        holder.onBind(
            onClickInterface,
            calendarListDetails[position]
        )
    }

    override fun getItemCount(): Int = calendarListDetails.size
}

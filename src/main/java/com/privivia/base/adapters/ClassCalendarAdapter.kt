/*
 * Fills a RecyclerView with calendar rows from one of two event lists, picked once by
 * isClassCalendarListing when the adapter is built: ClassEvent items or CalendarEvent items.
 * setData fills both lists. getItemCount and getItemViewType read only the active list, and
 * getItemViewType also writes display flags onto that row's model before onBindViewHolder hands
 * the model to the holder. Header rows get a HeadingViewHolder with a fixed title, and every other
 * row gets a ClassCalendarViewHolder bound with the shared MoreOptionClick callback.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemClassEventCalenderBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.DateUtil
import com.privivia.base.viewHolders.ClassCalendarViewHolder
import com.privivia.base.viewHolders.HeadingViewHolder

class ClassCalendarAdapter(
    private val onClick: MoreOptionClick,
    private val isClassCalendarListing: Boolean = true
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val classCalenderEvent: ArrayList<ClassEvent> = arrayListOf()
    private val calenderEventListing: ArrayList<CalendarEvent> = arrayListOf()
    /**
     * onCreateViewHolder checks only for typeLine, so any other view type value produces an event
     * row.
     */
    private val typeItem = 1
    private val typeLine = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == typeLine) {
            return HeadingViewHolder(
                ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
        return ClassCalendarViewHolder(
            ItemClassEventCalenderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClassCalendarViewHolder) {
            if (isClassCalendarListing) {
                // position indexes the active list directly, so header rows and event rows sit in
                // one sequence with no offset between them.
                holder.onBind(onClick, classCalenderEvent = classCalenderEvent[position])
            } else {
                holder.onBind(onClick, calendarEvent = calenderEventListing[position])
            }
        } else if (holder is HeadingViewHolder) {
            // Every header row shows the same string resource, and none of the header model's data
            // reaches the holder.
            holder.onBind(holder.itemView.context.getString(R.string.resources))
        }
    }

    override fun getItemCount(): Int {
        if (isClassCalendarListing) {
            return when {
                classCalenderEvent.isNotEmpty() -> {
                    classCalenderEvent.size
                }
                else -> {
                    0
                }
            }
        } else {
            return when {
                calenderEventListing.isNotEmpty() -> {
                    calenderEventListing.size
                }
                else -> {
                    0
                }
            }
        }
    }

    fun setData(
        classCalendarList: ArrayList<ClassEvent>, calendarList: ArrayList<CalendarEvent>
    ) {
        // The elements are copied into the adapter's own lists, so later edits to the caller's
        // lists don't reach these rows. Both lists are replaced on every call, even the one the
        // current mode never reads.
        classCalenderEvent.clear()
        classCalenderEvent.addAll(classCalendarList)
        calenderEventListing.clear()
        calenderEventListing.addAll(calendarList)
    }

    /**
     * Row flags are computed here rather than in onBindViewHolder because RecyclerView asks for a
     * row's view type before binding it. The flags are stored on the model, so the holder can read
     * them during bind. Header rows return typeLine; all other rows return typeItem.
     */
    override fun getItemViewType(position: Int): Int {
        // Header rows skip the flag updates. For other rows the first matching case wins: row 0
        // hides its separator; a row whose month-day string equals the previous row's counts as a
        // repeated date; otherwise the separator shows. The previous row may be a header, and its
        // date is still compared.
        if (!((isClassCalendarListing && classCalenderEvent[position].isHeader) || (!isClassCalendarListing && calenderEventListing[position].isHeader))) {
            if (position == 0) {
                if (isClassCalendarListing) {
                    classCalenderEvent[position].showSeparatorLine = false
                } else {
                    calenderEventListing[position].showSeparatorLine = false
                }
            } else if (isClassCalendarListing && position != 0 && DateUtil.getMonthDayString(
                    classCalenderEvent[position - 1].getStartDate()
                ) == DateUtil.getMonthDayString(
                    classCalenderEvent[position].getStartDate()
                )
            ) {
                classCalenderEvent[position].isDateSameAsPrevious = true
            } else if (!isClassCalendarListing && position != 0 && DateUtil.getMonthDayString(
                    calenderEventListing[position - 1].startDate
                ) == DateUtil.getMonthDayString(
                    calenderEventListing[position].startDate
                )
            ) {
                // Class mode always flags a repeated date, but calendar mode clears the flag on
                // the 1st of a month: two CalendarEvent rows both on the 1st give false, and two
                // on the 2nd give true.
                calenderEventListing[position].isDateSameAsPrevious = !DateUtil.isFirstDateOfMonth(
                    calenderEventListing[position].startDate
                )
            } else if (isClassCalendarListing) {
                // A row on the 15th after a row on the 14th gets a separator, while a row on the
                // 1st or on the last day of its month does not.
                classCalenderEvent[position].showSeparatorLine =
                    !DateUtil.isFirstDateOfMonth(classCalenderEvent[position].getStartDate()) && !DateUtil.isLastDateOfMonth(
                        classCalenderEvent[position].getStartDate()
                    )
            } else {
                calenderEventListing[position].showSeparatorLine =
                    !DateUtil.isFirstDateOfMonth(calenderEventListing[position].startDate) && !DateUtil.isLastDateOfMonth(
                        calenderEventListing[position].startDate
                    )
            }
        }

        // The header test repeats the one above, so header rows still get typeLine even though
        // they skipped the flag block.
        return if ((isClassCalendarListing && classCalenderEvent[position].isHeader) || (!isClassCalendarListing && calenderEventListing[position].isHeader)) typeLine else typeItem
    }
}

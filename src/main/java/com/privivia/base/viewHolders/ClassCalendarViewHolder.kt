/*
 * Fills a colored agenda row from either a ClassEvent or a CalendarEvent, and reports a tap on the
 * row to MoreOptionClick.onClickItem with the adapter position. Both branches of onBind do the
 * same work on their own event type; a ClassEvent wins when both are given, and when both are null
 * only the listener is set. The date badge is blanked when isDateSameAsPrevious is set, so events
 * that share a date show it once, and a spacer follows the event whose start date matches
 * DateUtil.lastDayOfMonth.
 */
package com.privivia.base.viewHolders

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemClassEventCalenderBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil

class ClassCalendarViewHolder (val binding: ItemClassEventCalenderBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set by onBind; until the first bind it is null and taps report nothing.
     */
    private var mOnClick: MoreOptionClick? = null

    override fun onClick(p0: View?) {
        // NO_POSITION means the row is not bound to an item, so nothing is reported.
        if(adapterPosition == RecyclerView.NO_POSITION){ return}
        when(p0) {
            binding.root -> {
                mOnClick?.onClickItem(adapterPosition)
            }
        }
    }

    fun onBind(onClick: MoreOptionClick, classCalenderEvent: ClassEvent? = null, calendarEvent: CalendarEvent? = null) {
        mOnClick = onClick

        if (classCalenderEvent != null) {
            val color = AppUtils.getColor(
                itemView.context,
                classCalenderEvent.color,
                R.color.colorPrimary
            )
            val complementColor = AppUtils.getComplementColor(color)
            // SRC_ATOP tints the background drawable with the event color, and the complement
            // color keeps the title and time readable on it.
            binding.detailParent.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            binding.recordTitleTv.setTextColor(complementColor)
            binding.tvTimeDate.setTextColor(complementColor)


            if (classCalenderEvent.isDateSameAsPrevious) {
                binding.eventDateDayTv.text = ""
                binding.eventDateMonthTv.text = ""
            }else{
                binding.eventDateDayTv.text = DateUtil.getMonthDayString(classCalenderEvent.getStartDate())
                binding.eventDateMonthTv.text = DateUtil.getWeekDayString(classCalenderEvent.getStartDate())
            }
            binding.separatorView.visibility = if(classCalenderEvent.showSeparatorLine) View.VISIBLE else View.GONE

            // The spacer is shown only when the formatted start date equals
            // DateUtil.lastDayOfMonth.
            binding.space.visibility = if(DateUtil.lastDayOfMonth == DateUtil.stringFromDate(classCalenderEvent.getStartDate())) View.VISIBLE else View.GONE

            binding.recordTitleTv.text = classCalenderEvent.title
            // When start and end fall on the same date the plain time string is used; otherwise
            // the next-day format is used.
            binding.tvTimeDate.text = if(DateUtil.getDateOnlyString(classCalenderEvent.getStartDate()) == DateUtil.getDateOnlyString(classCalenderEvent.getEndDate())) classCalenderEvent.getTimeString() else classCalenderEvent.getTimeForNextDayEventString()

        }else if (calendarEvent != null) {
            // Same steps as the ClassEvent branch, reading startDate and endDate as properties
            // instead of getters.
            val color = AppUtils.getColor(itemView.context,calendarEvent.color, R.color.colorPrimary)
            val complementColor = AppUtils.getComplementColor(color)
            binding.detailParent.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            binding.recordTitleTv.setTextColor(complementColor)
            binding.tvTimeDate.setTextColor(complementColor)

            if (calendarEvent.isDateSameAsPrevious) {
                binding.eventDateDayTv.text = ""
                binding.eventDateMonthTv.text = ""
            }else{
                binding.eventDateDayTv.text = DateUtil.getMonthDayString(calendarEvent.startDate)
                binding.eventDateMonthTv.text = DateUtil.getWeekDayString(calendarEvent.startDate)
            }
            binding.separatorView.visibility = if(calendarEvent.showSeparatorLine) View.VISIBLE else View.GONE
            binding.space.visibility = if(DateUtil.lastDayOfMonth == DateUtil.stringFromDate(calendarEvent.startDate)) View.VISIBLE else View.GONE
            binding.recordTitleTv.text = calendarEvent.title
            binding.tvTimeDate.text = if(DateUtil.getDateOnlyString(calendarEvent.startDate) == DateUtil.getDateOnlyString(calendarEvent.endDate)) calendarEvent.getTimeString() else calendarEvent.getTimeForNextDayEventString()
        }

        setListener()
    }

    private fun setListener(){
        // itemView is binding.root, so these taps match the root branch in onClick.
        itemView.setOnClickListener(this)
     }
}

/*
 * Binds one weekly-schedule row to its views: the day label, the start and end times tinted with
 * an accent color, and an add icon. Taps on the time views and the icon are forwarded to an
 * OnScheduleItemClickInterface together with the row's adapter position and its day.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ScheduleItemViewBinding
import com.privivia.base.enums.DayName
import com.privivia.base.extensions.visibleViewIf
import com.privivia.base.interfaces.OnScheduleItemClickInterface
import com.privivia.base.models.availability.Schedule
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil

class WeeklyScheduleViewHolder(val binding: ScheduleItemViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnScheduleItemClickInterface, schedule: Schedule) {
        // Only the first row of a day shows the day name; the other rows get an empty label, and a
        // null day is passed to getScheduleName as 7.
        binding.tvDailyName.text =
            if (schedule.isFirstItem) AppUtils.getScheduleName(
                schedule.day ?: 7
            )
            else ""

        // The tint comes from AppTenantData.accentColor, and R.color.colorAccent is passed as the
        // fallback color.
        val color = AppUtils.getColor(
            binding.root.context,
            AppTenantData.accentColor,
            R.color.colorAccent
        )

        binding.tvDailyStartTime.text = DateUtil.getTimeToShow(schedule.startTimeUser)
        binding.tvDailyStartTime.setTextColor(color)

        binding.tvDailyEndTime.text = DateUtil.getTimeToShow(schedule.endTimeUser)
        binding.tvDailyEndTime.setTextColor(color)

        // The add icon is shown only on the row whose isLastItem flag is set.
        binding.ivAddNewSchedule.visibleViewIf(schedule.isLastItem)

        // adapterPosition is read when the tap happens, not when the row is bound, and a null day
        // is sent as DayName.DAY_ERROR's type.
        binding.tvDailyStartTime.setOnClickListener {
            onClickInterface.onClickWeeklyStartTime(
                adapterPosition,
                schedule.day ?: DayName.DAY_ERROR.type
            )
        }

        binding.tvDailyEndTime.setOnClickListener {
            onClickInterface.onClickWeeklyEndTime(
                adapterPosition,
                schedule.day ?: DayName.DAY_ERROR.type
            )
        }

        binding.ivAddNewSchedule.setOnClickListener {
            onClickInterface.onClickWeeklyAddNewSchedule(
                adapterPosition,
                schedule.day ?: DayName.DAY_ERROR.type
            )
        }
    }
}

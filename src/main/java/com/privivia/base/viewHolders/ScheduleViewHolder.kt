/*
 * Binds one daily availability slot. It shows the user-facing start and end times formatted by
 * DateUtil and tinted with the tenant accent color. An add button appears only on a slot flagged
 * as the last item. Taps on the start time, the end time and the add button call separate listener
 * methods with the holder's adapter position.
 */
package com.privivia.base.viewHolders

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ScheduleItemViewDailyBinding
import com.privivia.base.extensions.visibleViewIf
import com.privivia.base.interfaces.OnScheduleItemClickInterface
import com.privivia.base.models.availability.Schedule
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil

class ScheduleViewHolder(val binding: ScheduleItemViewDailyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun onBind(
        onClickInterface: OnScheduleItemClickInterface,
        schedule: Schedule,
        scheduleName: Int
    ) {
        binding.run {
            // Resolved on every bind from the root view's context, with R.color.colorAccent passed
            // to AppUtils as the alternative.
            val color = AppUtils.getColor(
                this.root.context,
                AppTenantData.accentColor,
                R.color.colorAccent
            )
            binding.tvDailyStartTime.text = DateUtil.getTimeToShow(schedule.startTimeUser)
            binding.tvDailyStartTime.setTextColor(color)
            binding.tvDailyEndTime.text = DateUtil.getTimeToShow(schedule.endTimeUser)
            binding.tvDailyEndTime.setTextColor(color)
            // The add button is visible only when isLastItem is set, so adding a new slot starts
            // from the flagged row.
            binding.ivAddNewSchedule.visibleViewIf(schedule.isLastItem)
            // adapterPosition is read when the tap happens rather than at bind time, so it stays
            // correct after earlier rows are inserted or removed.
            binding.tvDailyStartTime.setOnClickListener {
                onClickInterface.onClickStartTime(adapterPosition)
            }
            binding.tvDailyEndTime.setOnClickListener {
                onClickInterface.onClickEndTime(adapterPosition)
            }
            binding.ivAddNewSchedule.setOnClickListener {
                onClickInterface.onClickAddNewSchedule(adapterPosition)
            }
        }
    }
}

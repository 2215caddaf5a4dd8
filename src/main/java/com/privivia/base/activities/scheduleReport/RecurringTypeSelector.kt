/*
 * Acts as a dropdown callback that switches the schedule form between weekly and monthly
 * recurrence. It shows or hides the day and month views and writes eventRecureType, and in the
 * weekly case also selectedDays, back onto the ScheduleReportActivity.
 */
package com.privivia.base.activities.scheduleReport

import com.privivia.base.R
import com.privivia.base.databinding.ActivityScheduleReportBinding
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible

import java.util.ArrayList

// Index 0 selects weekly recurrence, any other index selects monthly recurrence
class RecurringTypeSelector(private val binding: ActivityScheduleReportBinding, private val activity: ScheduleReportActivity) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, text: String) {
        if (index == 0) {
            binding.tvIntervalDropdown.text = activity.getString(R.string.week)
            // The 7 is only the initial capacity, so weekly mode starts with an empty day list
            // before the day buttons are reset.
            activity.selectedDays = ArrayList(7)
            activity.selectResetAllDays(false)
            binding.weekDaysContainer.beVisible()
            binding.tvEveryOn.beGone()
            binding.llMonth.beGone()
            activity.eventRecureType = activity.getString(R.string.week)
        } else {
            binding.weekDaysContainer.beGone()
            binding.tvEveryOn.beVisible()
            binding.llMonth.beVisible()
            activity.eventRecureType = activity.getString(R.string.month)
        }
        // Both dropdown labels end up showing the chosen item's text, whichever branch ran.
        binding.tvIntervalDropdown.text = text
        binding.tvWeekDropdown.text = text
    }
}

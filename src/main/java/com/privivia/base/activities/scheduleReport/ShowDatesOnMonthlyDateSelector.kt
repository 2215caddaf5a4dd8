/*
 * Acts as a dropdown callback that copies the picked text into the monthly date field and ignores
 * the index.
 */
package com.privivia.base.activities.scheduleReport

import com.privivia.base.databinding.ActivityScheduleReportBinding

class ShowDatesOnMonthlyDateSelector(private val binding: ActivityScheduleReportBinding):
    Function2<Int, String, Unit> {
    override fun invoke(index: Int, text: String) {

        binding.etMonthDate.setText(text)
    }
}

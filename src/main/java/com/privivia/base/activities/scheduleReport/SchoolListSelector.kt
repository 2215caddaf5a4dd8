/*
 * Acts as a dropdown callback that shows the picked school's name and stores that school's id and
 * object on ScheduleReportActivity, both read from BaseActivity.schoolList at the picked index.
 */
package com.privivia.base.activities.scheduleReport

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityScheduleReportBinding

class SchoolListSelector(private val binding: ActivityScheduleReportBinding, private val activity: ScheduleReportActivity) :
    Function2<Int, String, Unit> {
    override fun invoke(index: Int, text: String) {

        binding.tvSchoolDropdown.text = text
        // The index must lie within schoolList and that entry's id must be non-null, otherwise
        // this line throws.
        activity.schoolId = BaseActivity.schoolList[index].id!!
        activity.schoolObj = BaseActivity.schoolList[index]
    }
}

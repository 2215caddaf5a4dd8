/*
 * Schedule callbacks, all no-op by default, in three pairs for add, start time and end time, with
 * each Weekly variant adding a day.
 */
package com.privivia.base.interfaces

interface OnScheduleItemClickInterface {
    fun onClickAddNewSchedule(index: Int) = Unit
    fun onClickStartTime(index: Int) = Unit
    fun onClickEndTime(index: Int) = Unit
    fun onClickWeeklyAddNewSchedule(index: Int, day: Int) = Unit
    fun onClickWeeklyStartTime(index: Int, day: Int) = Unit
    fun onClickWeeklyEndTime(index: Int, day: Int) = Unit
}

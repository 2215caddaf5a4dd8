/*
 * Orders Attendance records newest first, because startDate_2 is compared with the arguments
 * swapped, so null dates sort last.
 */
package com.privivia.base.fragments

import com.privivia.base.models.attendance.Attendance
import kotlin.comparisons.compareValues

private class AttendanceStartDateComparator<T> : Comparator<Attendance> {
    override fun compare(a: Attendance, b: Attendance): Int = compareValues(b.startDate_2, a.startDate_2)
}

/*
 * Sorts Attendance records newest first by comparing startDate_2 with the arguments reversed,
 * which places null dates after dated ones.
 */
package com.privivia.base.fragments

import com.privivia.base.models.attendance.Attendance
import kotlin.comparisons.compareValues

private class NewAttendanceStartDateComparator<T> : Comparator<Attendance> {
    override fun compare(a: Attendance, b: Attendance): Int = compareValues(b.startDate_2, a.startDate_2)
}

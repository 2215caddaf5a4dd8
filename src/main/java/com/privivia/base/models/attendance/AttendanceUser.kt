package com.privivia.base.models.attendance

import com.privivia.base.utils.DateUtil

/**
 * Returns "N/A" when checkOut is null or empty, and otherwise the time with a leading space. The
 * assignment sets the user's member checkOutTime, since a member wins over an extension of the
 * same name.
 */
val AttendanceUser.checkOutTime: String
    get() {
        if(checkOut.isNullOrEmpty()) return "N/A"
        checkOutTime = DateUtil.hourMinEventStringFromDate(DateUtil.dateFromString(this!!.checkOut))
        return " $checkOutTime"
    }

val AttendanceUser.checkInTime: String
    get() {
        if(checkIn.isNullOrEmpty()) return "N/A"
        checkInTime = DateUtil.hourMinEventStringFromDate(DateUtil.dateFromString(this!!.checkIn))
        return " $checkInTime"
    }

/**
 * Seconds between check-in and check-out, or 0 when either time is null or empty.
 */
val AttendanceUser.checkInCheckOutTimeDifference: Long
    get() {
        if(checkIn.isNullOrEmpty() || checkOut.isNullOrEmpty()) return 0
        val startDate = DateUtil.dateFromString(DateUtil.getNextDate(0, this!!.checkIn), 1)
        val endDate = DateUtil.dateFromString(DateUtil.getNextDate(0, this!!.checkOut), 1)
        return DateUtil.getTimeDifferenceInSec(startDate, endDate)
    }

/**
 * A non-null argument overwrites the user's makeUpTime first, so the value stays on the user.
 */
fun AttendanceUser.getMakeUpTimeInSecs(mMakeUpTime: String?): Long {
    if (mMakeUpTime != null) makeUpTime = mMakeUpTime
    // Padding makes missing minute and second parts parse as zero
    val divide = (this.makeUpTime + ":00:00").split(":").toTypedArray()
    // For example, "01:30" pads to "01:30:00:00", giving 30*60 + 1*3600 + 0 = 5400. A non-numeric
    // part throws NumberFormatException.
    return divide[1].toInt() * 60 + divide[0].toInt() * 60 * 60 + divide[2].toLong()
}

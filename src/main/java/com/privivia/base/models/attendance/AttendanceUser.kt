package com.privivia.base.models.attendance

import com.privivia.base.models.User
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One student's attendance in a session: check-in and check-out as date-time strings, the way they
 * attended (an AttendanceType value), notes, make-up time ("HH:MM"), and the excuse flag with its
 * reason. checkInTime and checkOutTime hold the short times shown on screen; inMultiCheckin marks
 * a row checked in by the multi check-in.
 */
class AttendanceUser(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("user_id")
    var userId: Int? = null,
    @Expose
    @SerializedName("user")
    var user: User? = null,
    @Expose
    @SerializedName("student_type")
    var studentType: Int? = null,
    @Expose
    @SerializedName("check_in")
    var checkIn: String? = null,
    @Expose
    @SerializedName("check_out")
    var checkOut: String? = null,
    @Expose
    @SerializedName("attendance_type")
    var attendanceType: Int? = null,
    @Expose
    @SerializedName("notes")
    var notes: String? = null,
    @Expose
    @SerializedName("make_up_time")
    var makeUpTime: String? = null,
    @Expose
    @SerializedName("excuse")
    var excuse: Int? = null,
    @Expose
    @SerializedName("excuse_reason")
    var excuseReason: Int? = null,
    var checkInTime: String? = null,
    var checkOutTime: String? = null,
    var inMultiCheckin: Boolean = false
) : Serializable

/**
 * Returns "N/A" when checkOut is null or empty, and otherwise the time with a leading space. The
 * assignment sets the user's member checkOutTime.
 */
fun AttendanceUser.getCheckOutTime(): String {
        if(checkOut.isNullOrEmpty()) return "N/A"
        checkOutTime = DateUtil.hourMinEventStringFromDate(DateUtil.dateFromString(this!!.checkOut))
        return " $checkOutTime"
    }

fun AttendanceUser.getCheckInTime(): String {
        if(checkIn.isNullOrEmpty()) return "N/A"
        checkInTime = DateUtil.hourMinEventStringFromDate(DateUtil.dateFromString(this!!.checkIn))
        return " $checkInTime"
    }

/**
 * Seconds between check-in and check-out, or 0 when either time is null or empty.
 */
fun AttendanceUser.getCheckInCheckOutTimeDifference(): Long {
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
    if (makeUpTime.isNullOrEmpty()) return 0
    // Padding makes missing minute and second parts parse as zero
    val divide = (this.makeUpTime + ":00:00").split(":").toTypedArray()
    // For example, "01:30" pads to "01:30:00:00", giving 30*60 + 1*3600 + 0 = 5400. A non-numeric
    // part throws NumberFormatException.
    return divide[1].toInt() * 60 + divide[0].toInt() * 60 * 60 + divide[2].toLong()
}

/*
 * Gson model of one attendance session, with its checked-in users, check-in counts split into
 * in-person and virtual, and make-up settings. Dates arrive as strings, and the getters below
 * parse them through DateUtil. startDate_2 and endDate_2 keep the first parsed Date in mStartDate
 * and mEndDate, which may also be passed to the constructor. Because of that cache, a later change
 * to startDate or endDate does not reach them.
 */
package com.privivia.base.models.attendance

import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class Attendance (

    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("sub_event_id")
    var subEventId: Any? = null,
    @Expose
    @SerializedName("class_event_id")
    var classEventId: Int? = null,
    @Expose
    @SerializedName("start_date")
    var startDate: String? = null,
    @Expose
    @SerializedName("end_date")
    var endDate: String? = null,
    @Expose
    @SerializedName("status")
    var status: Int? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("total_check_ins")
    var totalCheckIns: Int? = null,
    @Expose
    @SerializedName("attendance_type")
    var attendanceType: Int? = null,
    @Expose
    @SerializedName("attendance_users")
    var attendanceUsers: ArrayList<AttendanceUser> = ArrayList(),
    @Expose
    @SerializedName("total_physical_check_ins")
    var totalInPerson: Int? = null,
    @Expose
    @SerializedName("total_virtual_check_ins")
    var totalVirtual: Int? = null,
    @Expose
    @SerializedName("make_up_time_enabled")
    var makeupTimeEnabled: Int? = null,
    @Expose
    @SerializedName("make_up_time")
    var makeupTime: String? = null,
    @Expose
    @SerializedName("send_attendance_report")
    var sendAttendanceReport: String? = null,
    private var mStartDate: Date? = null,
    private var mEndDate: Date? = null

): Serializable {

    // Parses startDate again on every read and formats it as the hour-and-minute event text.
    // Nothing is cached here.
    val startTimeString: String
        get() {
            val date = DateUtil.dateFromString(startDate)
            return DateUtil.hourMinEventStringFromDate(date)
        }

    // Works like startTimeString, but reads endDate through the one-argument parse.
    val endTimeString: String
        get() {
            val date = DateUtil.dateFromString(endDate)
            return DateUtil.hourMinEventStringFromDate(date)
        }

    val startDate_2: Date? get() {
        // Parsing happens only while the cache is null. If the parse yields null, the string is
        // parsed again on the next read.
        if (mStartDate == null) {
            mStartDate = DateUtil.dateFromString(startDate)
        }
        return mStartDate
    }

    // End dates are parsed with a second argument of false, unlike startDate_2, so the two may
    // not be interchangeable.
    val endDate_2: Date? get() {
        if (mEndDate == null) {
            mEndDate = DateUtil.dateFromString(endDate, false)
        }
        return mEndDate
    }
}

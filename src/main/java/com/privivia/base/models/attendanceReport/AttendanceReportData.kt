/*
 * Gson wrapper for a report response: a code string plus the AttendanceReport rows under
 * "attendance_report".
 */
package com.privivia.base.models.attendanceReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttendanceReportData {
    @SerializedName("code")
    @Expose
    var code: String? = null

    /**
     * Starts as an empty list, so a response without this key iterates as empty rather than null.
     */
    @SerializedName("attendance_report")
    @Expose
    var attendanceReport: ArrayList<AttendanceReport> = ArrayList()
}

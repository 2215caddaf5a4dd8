package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One student's attendance as sent when a session's attendance is saved. id is the attendance
 * record (null for a student not recorded yet) and userId the student.
 */
class AttendanceUserRequest(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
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
    @SerializedName("user_id")
    var userId: String? = null,
    @Expose
    @SerializedName("make_up_time")
    var makeUpTime: String? = null,
    @Expose
    @SerializedName("excuse")
    var excuse: Int? = null,
    @Expose
    @SerializedName("excuse_reason")
    var excuseReason: Int? = null
)

/*
 * Gson model for an attendance-deletion message that names the attendance, class, user and tenant.
 * Every id arrives as a string, unlike the Int ids in Attendance.
 */
package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AttendanceDeletePusherResponse (

    @Expose
    @SerializedName("user_id")
    var userId: String? = null,
    @Expose
    @SerializedName("class_id")
    var classId: String? = null,
    @Expose
    @SerializedName("class_name")
    var className: String? = null,
    @Expose
    @SerializedName("class_code")
    var classCode: String? = null,
    @Expose
    @SerializedName("tenant_id")
    var tenantId: String? = null,
    @Expose
    @SerializedName("attendance_id")
    var attendanceId: String? = null
): Serializable

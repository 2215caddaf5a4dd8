/*
 * Gson model for the reply to creating an attendance. It pairs a Success value with the new
 * Attendance record.
 */
package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateAttendenceResponse (

        @Expose
        @SerializedName("success")
        var success: Success,
        @Expose
        @SerializedName("attendance")
        var attendance: Attendance
)

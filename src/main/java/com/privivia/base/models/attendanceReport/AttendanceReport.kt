/*
 * One row of an attendance report as parsed by Gson; its JSON keys are camelCase rather than
 * snake_case, and the makeupTime property maps to "makeUpTime".
 */
package com.privivia.base.models.attendanceReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and keys missing from the
 * JSON keep null or 0.
 */
class AttendanceReport(
    @SerializedName("date")
    @Expose
    var date: String? = null,
    @SerializedName("label")
    @Expose
    var label: String? = null,
    @SerializedName("minutes")
    @Expose
    var minutes: Int = 0,
    @SerializedName("classTime")
    @Expose
    var classTime: Int = 0,
    @SerializedName("makeUpTime")
    @Expose
    var makeupTime: Int = 0,
    @SerializedName("absentTime")
    @Expose
    var absentTime: Int = 0,
    @SerializedName("attendanceMeetingTime")
    @Expose
    var attendanceMeetingTime: Int = 0
)

/*
 * Serializable Gson model for one availability slot; only start_time, end_time and day are mapped
 * to JSON keys.
 */
package com.privivia.base.models.availability

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Schedule(
    @SerializedName("start_time")
    @Expose
    var startTime: String? = "",
    @SerializedName("end_time")
    @Expose
    var endTime: String? = "",
    @SerializedName("day")
    @Expose
    var day: Int? = 0,
    var startTimeUser: String? = "",
    var endTimeUser: String? = "",
    var isLastItem: Boolean = true,
    var isFirstItem: Boolean = true
) : Serializable

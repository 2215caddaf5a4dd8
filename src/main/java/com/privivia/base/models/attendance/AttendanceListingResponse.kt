/*
 * Gson wrapper for the "attendances" array, which defaults to an empty list. Unlike Attendance, it
 * is not Serializable.
 */
package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AttendanceListingResponse (

        @Expose
        @SerializedName("attendances")
        var attendances: ArrayList<Attendance> = ArrayList()

)

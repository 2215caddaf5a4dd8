/*
 * Serializable Gson model pairing a type string with a Schedule list that starts empty but is
 * nullable.
 */
package com.privivia.base.models.availability

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ActiveSchedule(
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("schedule")
    @Expose
    var schedule: ArrayList<Schedule>? = ArrayList()
) : Serializable

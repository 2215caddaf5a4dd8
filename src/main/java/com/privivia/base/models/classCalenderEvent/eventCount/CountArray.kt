package com.privivia.base.models.classCalenderEvent.eventCount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The number of events on one day; date is the day as the server sends it (no time part).
 */
class CountArray(
    @SerializedName("date")
    @Expose
    var date: String? = null,

    @SerializedName("count")
    @Expose
    var count: Int? = null
)

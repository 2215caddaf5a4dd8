/*
 * Gson maps a reply's code and count_array fields onto this model.
 */
package com.privivia.base.models.classCalenderEvent.eventCount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventCount {
    @SerializedName("code")
    @Expose
    var code: String? = null

    /**
     * Starts as an empty list, so a reply without count_array leaves it empty.
     */
    @SerializedName("count_array")
    @Expose
    var countArray = ArrayList<CountArray>()

}

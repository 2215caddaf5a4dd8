/*
 * Wraps one calendar response for Gson, pairing the CalendarEvent list under "events" with the
 * Meta object under "meta".
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class CalendarEvents (@SerializedName("events")
                      @Expose var calendarEventsList: ArrayList<CalendarEvent>,
                      @SerializedName("meta")
                      @Expose var meta: Meta
):Serializable {
}

/*
 * Availability payload of a type string and a Schedule list, plus companion factories that build
 * Schedule rows for it. getScheduleList fills a fixed-size list, optionally giving every row the
 * same user-facing times. getSingleDefaultSchedule builds one 09:00 to 18:00 entry whose stored
 * times are prefixed with a date string from DateUtil.
 */
package com.privivia.base.models.availability

import com.privivia.base.enums.DayName
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvailabilityApiObject(
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("schedule")
    @Expose
    var scheduleList: ArrayList<Schedule>? = ArrayList()
) {
    companion object {
        fun getScheduleList(
            isResetDays: Boolean = false,
            startTime: String = "",
            endTime: String = ""
        ): ArrayList<Schedule> {
            val array = ArrayList<Schedule>()
            // 0..4 is inclusive, so the list always holds five entries; with isResetDays each gets
            // only the user-facing start and end times, leaving startTime, endTime and day at ""
            // and 0.
            for (i in 0..4) {
                if (isResetDays)
                    array.add(
                        Schedule(
                            startTimeUser = startTime,
                            endTimeUser = endTime
                        )
                    )
                else
                    array.add(Schedule())
            }
            return array
        }

        /**
         * day falls back to DayName.DAY_ERROR.type when the caller gives none; isFirstItem stays
         * at Schedule's default of true.
         */
        fun getSingleDefaultSchedule(
            day: Int = DayName.DAY_ERROR.type,
            isLastItem: Boolean = false
        ): Schedule {
            val startTime09 = "09:00:00"
            // Stored times join the DateUtil date string, a space and the clock time, e.g. "<date>
            // 09:00:00", while the user fields keep the bare time.
            val startTime = DateUtil.getUserTimeZoneDateStringInyyyyddMM() + " " + startTime09
            val endTime18 = "18:00:00"
            val endTime = DateUtil.getUserTimeZoneDateStringInyyyyddMM() + " " + endTime18
            return Schedule(
                startTime = startTime,
                endTime = endTime,
                day = day,
                startTimeUser = startTime09,
                endTimeUser = endTime18,
                isLastItem = isLastItem
            )
        }
    }
}

/*
 * Models a calendar event parsed by Gson and adds list display state such as expansion, translated
 * text, separator and header flags. Start and end dates are parsed again from startTime and
 * endTime on every read, and the two time-string methods format them through DateUtil, keeping the
 * latest result in private fields.
 */
package com.privivia.base.models

import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

/**
 * startDate, endDate, timeString and timeForNextDayString are plain parameters that only seed the
 * private-set properties declared below.
 */
class CalendarEvent(
    @SerializedName("id")
    @Expose var id: String? = null,
    @SerializedName("title")
    @Expose var title: String? = null,
    @SerializedName("start_time")
    @Expose var startTime: String? = null,
    @SerializedName("end_time")
    @Expose var endTime: String? = null,
    @SerializedName("school_id")
    @Expose var schoolId: String? = null,
    @SerializedName("description")
    @Expose var description: String? = null,
    @SerializedName("notes")
    @Expose var notes: String? = null,
    @SerializedName("note_locale")
    @Expose var language: String? = null,
    @SerializedName("description_locale")
    @Expose var descriptionLanguage: String? = null,
    @SerializedName("color")
    @Expose var color: String? = null,
    @SerializedName("other_location")
    @Expose var otherLocation: String? = null,
    @SerializedName("document")
    @Expose var file: Document? = null,
    @SerializedName("school")
    @Expose var school: School? = null,
    @SerializedName("academic_event_has_documents")
    @Expose var calenderEventHasDocuments: ArrayList<EventDocument>? = null,
    var isExpended: Boolean = false,
    var descriptionTranslatedText: String? = null,
    var isDescriptionTranslated: Boolean = false,
    var notesTranslatedText: String? = null,
    var isNotesTranslated: Boolean = false,
    startDate: Date? = null,
    endDate: Date? = null,
    timeString: String? = null,
    timeForNextDayString: String? = null,
    var isDateSameAsPrevious: Boolean = false,
    var showSeparatorLine: Boolean = false,
    var showSpaceBelow: Boolean = false,
    var isHeader: Boolean = false
    ) {
    var startDate: Date? = startDate
        get() {
            // Reassigned from startTime on each get, so a startDate given to the constructor is
            // replaced on the first read.
            field = DateUtil.dateFromString(startTime, 1)
            return field
        }
        private set

    var endDate: Date? = endDate
        get() {
            field = DateUtil.dateFromString(endTime, 1)
            return field
        }
        private set
    private var timeString: String? = timeString
    private var timeForNextDayString: String? = timeForNextDayString

    // Builds "start - end" from the two date getters, with the start weekday in front when
    // isEventDetail is true; the text is stored in timeString, then returned.
    fun getTimeString(isEventDetail: Boolean = false): String = ((if (isEventDetail) "${DateUtil.getWeekDayString(startDate)} " else "") + "${DateUtil.hourMinEventStringFromDate(startDate)} - ${DateUtil.hourMinEventStringFromDate(endDate)}")
        .also {
            timeString = it
        }.let { timeString ?: "" }

    // Used for events spanning days: the end side also carries the day from
    // dateOfUserDateTimeZone(endTime), and the start day appears only when isEventDetail is true.
    fun getTimeForNextDayEventString(isEventDetail: Boolean = false): String =  ((if (isEventDetail) "${DateUtil.dateOfUserDateTimeZone(startTime)} " else "") + "${DateUtil.hourMinEventStringFromDate(startDate)} - ${DateUtil.dateOfUserDateTimeZone(endTime)} ${DateUtil.hourMinEventStringFromDate(endDate)}")
        .also { timeForNextDayString = it }.let { timeForNextDayString ?: "" }
}

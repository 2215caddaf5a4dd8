/*
 * Holds one class calendar event read and written through Gson, where each @SerializedName maps a
 * snake_case JSON key, alongside client-only list and edit state. The date getters parse the raw
 * time strings through DateUtil on every call and cache the result in private fields. The string
 * builders combine those dates into "start - end" text. getTimeString and getTimeForEditString
 * share timeString, and clone copies the whole object through a JSON round trip.
 */
package com.privivia.base.models.classCalenderEvent

import com.privivia.base.enums.AttendanceType
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.utils.DateUtil
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use when creating instances.
 */
class ClassEvent(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("location")
    var location: String? = null,
    @Expose
    @SerializedName("color")
    var color: String? = null,

    @Expose
    @SerializedName("start_time")
    var startTime: String? = null,
    @Expose
    @SerializedName("end_time")
    var endTime: String? = null,
    @Expose
    @SerializedName("notes")
    var notes: String? = null,
    @Expose
    @SerializedName("class_id")
    var classId: Int? = null,
    @Expose
    @SerializedName("document_id")
    var documentId: Int? = null,
    @Expose
    @SerializedName("notification")
    var notification: Int? = null,
    @Expose
    @SerializedName("recur_type")
    var recurType: String? = null,
    @Expose
    @SerializedName("days_of_week")
    var daysOfWeek: ArrayList<Int>? = null,
    @Expose
    @SerializedName("end_on")
    var endOn: String? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("creator_timezone")
    var creatorTimeZone: String? = "America/Boise",
    @Expose
    @SerializedName("document")
    var document: Document? = null,
    @Expose
    @SerializedName("sub_events")
    var subEvents: List<SubEvent>? = null,
    var isExpended: Boolean = false,

    @Expose
    var previous_start_time: String? = null,
    @Expose
    var previous_end_time: String? = null,
    @Expose
    var classEventId: Int? = null,
    @Expose
    var sub_event_id: Int? = null,
    @SerializedName("job_id")
    @Expose
    val job_id: String? = null,
    @SerializedName("attendance_job_id")
    @Expose
    val attendance_job_id: String? = null,
    @SerializedName("attendance")
    @Expose
    val attendanceEnable: Int? = null,
    @SerializedName("make_up_time")
    @Expose
    val makeUpTimeEnabled: Int? = null,
    @SerializedName("event_type")
    @Expose
    val eventType: Int? = null,
    @SerializedName("note_locale")
    @Expose
    var language: String? = null,
    @SerializedName("attendance_type")
    @Expose
    var attendanceType : Int = AttendanceType.HYBRID.type,
    @SerializedName("send_attendance_alert")
    @Expose
    var attendanceAlert : Int? = null,
    @SerializedName("original_end_time")
    @Expose
    var originalEndTime : String? = null,
    @SerializedName("classes")
    @Expose
    var classModel : ClassModel? = null,
    @SerializedName("class_event_has_documents")
    @Expose
    var class_event_has_documents : ArrayList<ClassEventHasDocuments> = ArrayList(),
    @SerializedName("documents")
    @Expose
    var documents : ArrayList<Document> = ArrayList(),
    @SerializedName("day_of_month")
    @Expose
    var dayOfMonth : Int? = 0,

    @SerializedName("duration")
    @Expose
    var duration : Int? = 0,
    //properties not in server obj
    var startEditTime: String? = null,
    var isLastDayEvent: Boolean = false,
    var translatedText: String? = null,
    var isTranslated: Boolean = false,
    private var startEditDate: Date? = null,
    private var startDate: Date? = null,
    private var endDate: Date? = null,
    private var endOnDate: Date? = null,
    private var timeString: String? = null,
    private var timeForNextDayString: String? = null,
    var isDateSameAsPrevious: Boolean = false,
    var showSeparatorLine: Boolean = false,
    var showSpaceBelow: Boolean = false,
    var isHeader: Boolean = false,
    var isDeleted: Int = 0,
    var thisAndFollowing: Int = 0,
    var isSubEvent: Boolean = false,
    @SerializedName("send_attendance_report")
    @Expose
    val sendAttendanceReport: Int? = null,
) : Serializable {
    // Builds "start - end"; with isEventDetail it prefixes a weekday, taken from startEditTime
    // when isLastDayEvent is true and from startTime otherwise. The parameter shadows the
    // isLastDayEvent property, so the property is not read here.
    fun getTimeString(isEventDetail: Boolean = false, isLastDayEvent: Boolean = false): String? = run {
        var date: String? = if (isEventDetail) {
            if (isLastDayEvent){
                DateUtil.getWeekDayString(getEditStartDate()) + " "
            }else{
                "${DateUtil.getWeekDayString(getStartDate())} "
            }
        } else {
            ""
        }
        date += "${DateUtil.hourMinEventStringFromDate(getStartDate())}" + " - " + "${DateUtil.hourMinEventStringFromDate(getEndDate())}"
        // Stored so getTimeForEditString returns this text, weekday prefix included, instead of
        // rebuilding it.
        timeString = date
        timeString ?: ""
    }

    // For events ending on a later day: the end part carries the date from endTime as well as its
    // time, and in detail mode the date from startTime leads.
    fun getTimeForNextDayEventString(isEventDetail: Boolean = false): String? = run {
        var time: String? = if (isEventDetail) {
            "${DateUtil.dateOfUserDateTimeZone(startTime)} "
        } else {
            ""
        }
        time += "${DateUtil.hourMinEventStringFromDate(getStartDate())}" + " - " + "${DateUtil.dateOfUserDateTimeZone(endTime)} ${DateUtil.hourMinEventStringFromDate(getEndDate())}"
        timeForNextDayString = time
        timeForNextDayString ?: ""
    }

    // Builds text only while timeString is null; after any getTimeString call, that call's stored
    // result is returned even if the times have changed since.
    fun getTimeForEditString(): String? = run {
        if (timeString == null) {
            timeString = "${DateUtil.hourMinEventStringFromDate(getStartDate())}" + " - " + "${DateUtil.hourMinEventStringFromDate(getEndDate())}"
        }
        timeString ?: ""
    }

    // Parses startTime afresh on each call and overwrites the cached startDate, so edits to
    // startTime take effect immediately.
    fun getStartDate(): Date? = run {
        startDate = DateUtil.dateFromString(startTime)
        return startDate
    }

    // Same parse-and-cache step for the client-only startEditTime.
    fun getEditStartDate(): Date? = run {
        startEditDate = DateUtil.dateFromString(startEditTime)
        return startEditDate
    }

    fun getEndDate(): Date? = run {
        endDate = DateUtil.dateFromString(endTime)
        return endDate
    }

    // endOnDate is reset to the current moment first, so a null endOn yields now rather than a
    // stale earlier value.
    fun getEndOnDate(): Date? = run {
        endOnDate = Calendar.getInstance().time
        endOn?.let {
            // endOn is completed by DateUtil.appendDummyTime before being parsed.
            endOnDate = DateUtil.dateFromString(DateUtil.appendDummyTime(it, true))
        }
        return endOnDate
    }

    fun clone(): ClassEvent {
        // A default Gson writes every non-transient field, including private cached dates and
        // client-only flags, not just @Expose ones.
        val eventDataJson = (Gson().toJson(this, ClassEvent::class.java))
        // Deserializing creates new nested objects, so lists such as subEvents and documents are
        // not shared with the original.
        return Gson().fromJson(eventDataJson, ClassEvent::class.java)
    }
}

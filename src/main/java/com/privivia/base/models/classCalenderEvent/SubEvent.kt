/*
 * Describes one sub-event of a class event, filled from JSON field by field through the
 * SerializedName keys. Times, colors and the locale are kept as raw strings, with no parsing here.
 * The deleted and this_and_following flags are integers that default to 0, and attendance_type
 * defaults to the HYBRID type. Because every constructor parameter has a default, a JSON key that
 * is missing leaves these fields at their non-null defaults.
 */
package com.privivia.base.models.classCalenderEvent

import com.privivia.base.enums.AttendanceType
import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some names differ from their keys: note_locale fills language, and send_attendance_alert fills
 * attendanceAlerts.
 */
class SubEvent(
	@Expose
	@SerializedName("id")
	var id: Int? = null,
	@Expose
	@SerializedName("class_event_id")
	var classEventId: Int? = null,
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
	@SerializedName("previous_start_time")
	var previousStartTime: String? = null,
	@Expose
	@SerializedName("previous_end_time")
	var previousEndTime: String? = null,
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
	@SerializedName("note_locale")
	var language: String? = null,
	@Expose
	@SerializedName("notification")
	var notification: Int? = null,
	@Expose
	@SerializedName("document_id")
	var documentId: Int? = null,
	@Expose
	@SerializedName("created_at")
	var createdAt: String? = null,
	@Expose
	@SerializedName("updated_at")
	var updatedAt: String? = null,

	@Expose
	@SerializedName("send_attendance_alert")
	var attendanceAlerts: Int? = null,

	@Expose
	@SerializedName("attendance_type")
	var attendanceType: Int = AttendanceType.HYBRID.type,
	@Expose
	@SerializedName("deleted")
	var isDeleted: Int = 0,
	@Expose
	@SerializedName("this_and_following")
	var thisAndFollowing: Int = 0,
	@Expose
	@SerializedName("document")
	var subEventDocument: Document? = null,
	@Expose
	@SerializedName("original_end_time")
	var originalEndTime: String? = null

) : Serializable {
	// Returns thisAndFollowing as it stands, the same value the property gives, which is 0 unless
	// the JSON set this_and_following.
	fun getThisAndFollowingValue(): Int {
		return thisAndFollowing
	}
}

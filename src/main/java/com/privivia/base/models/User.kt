package com.privivia.base.models

import com.privivia.base.models.availability.ActiveSchedule
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * A person of the school: the signed-in user (with apiToken and own settings), a class member or
 * a message sender. Every field has a default, so Gson starts from these and missing keys keep
 * them. The flags below the JSON fields (isSelected and the others) are screen state only. Text
 * flags such as isOwner, goalReminder and eventReminder hold "1"/"0" (sometimes "true").
 */
class User(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("first_name")
    var firstName: String? = null,

    @Expose
    @SerializedName("last_name")
    var lastName: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("initials")
    var initials: String? = null,

    @Expose
    @SerializedName("user_name")
    var userName: String? = null,

    @Expose
    @SerializedName("email")
    var email: String? = null,

    @Expose
    @SerializedName("phone_number")
    var phoneNumber: String? = null,

    @Expose
    @SerializedName("password")
    var password: String? = null,

    @Expose
    @SerializedName("class_code")
    var classCode: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("api_token")
    var apiToken: String? = null,

    @Expose
    @SerializedName("student_id")
    var studentId: String? = null,

    @Expose
    @SerializedName("essential_ed_id")
    var essentialEdId: String? = null,

    @Expose
    @SerializedName("timezone")
    var timezone: String? = null,

    @Expose
    @SerializedName("language")
    var language: String? = null,

    @Expose
    @SerializedName("aws_url_thumb")
    var thumbUrl: String? = null,

    @Expose
    @SerializedName("school")
    var schoolObject: School? = null,

    @Expose
    @SerializedName("schools")
    var schools: ArrayList<School> = ArrayList(),

    @Expose
    @SerializedName("admin_schools")
    var adminSchoolList: ArrayList<School>? = null,

    @Expose
    @SerializedName("programs")
    var programs: ArrayList<Program> = ArrayList(),

    @Expose
    @SerializedName("advisor")
    var advisor: Advisor? = null,

    @Expose
    @SerializedName("appointment_url")
    var appointmentLink: String? = null,

    @Expose
    @SerializedName("emails")
    var emails: ArrayList<Email>? = null,

    @Expose
    @SerializedName("phone_numbers")
    var phoneNumbers: ArrayList<PhoneNumber>? = null,

    @Expose
    @SerializedName("user_active_status")
    var availabilityStatus: String? = null,

    @Expose
    @SerializedName("user_active_schedule")
    var schedule: ActiveSchedule? = null,

    @Expose
    @SerializedName("follow_active_schedule")
    var followActiveSchedule: Int? = null,

    @Expose
    @SerializedName("event_reminder")
    var eventReminder: String? = null,

    @Expose
    @SerializedName("goal_reminder")
    var goalReminder: String? = null,

    @Expose
    @SerializedName("announcement_thread_notification")
    var announcementThreadNotification: String? = null,

    @Expose
    @SerializedName("should_change_password")
    var shouldChangePassword: Int? = null,

    @Expose
    @SerializedName("is_owner")
    var isOwner: String? = null,

    @Expose
    @SerializedName("member_status")
    var memberStatus: Int? = null,

    @Expose
    @SerializedName("class_requests")
    var classRequests: ArrayList<ClassRequest> = ArrayList(),

    @Expose
    @SerializedName("last_seen")
    var lastSeen: String? = null,

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @Expose
    @SerializedName("notes_count")
    var notesCount: Int? = null,

    @Expose
    @SerializedName("assessments_count")
    var assessmentCount: Int? = null,

    @Expose
    @SerializedName("goals_count")
    var goalCount: Int? = null,

    @Expose
    @SerializedName("student_assignments_count")
    var assignmentsCount: Int? = null,

    @Expose
    @SerializedName("student_assigned_forms_count")
    var assignedFormsCount: Int? = null,

    @Expose
    @SerializedName("documents_count")
    var documentsCount: Int? = null,

    @Expose
    @SerializedName("messages_count")
    var messageCount: Int? = null,

    var isSelected: Boolean = false,
    var isSelectedAsOwner: Boolean = false,
    var isSelection: Boolean = false,
    var isHistoryVisible: Boolean = false
) : SearchResult() {

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()
}

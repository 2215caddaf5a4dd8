/*
 * Maps a user-like JSON record onto nullable properties by the keys in @SerializedName: names,
 * role, language, timezone, tokens, reminder flags and a nested School. Every property carries
 * @Expose, so a Gson instance built to require that annotation still reads and writes each one.
 * The class implements Serializable, so ObjectOutputStream can write it only if every value it
 * holds can be serialized as well, the School included.
 */
package com.privivia.base.models.messagehistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property thumbUrl is filled from the key aws_url_thumb, so a Kotlin name and its JSON key
 * need not match. Renaming a property keeps the JSON mapping, but editing an annotation string
 * stops that key from being read. Properties typed Any? take whatever JSON shape arrives: under
 * Gson's defaults a number becomes a Double, an object a map and an array a list, so a student_id
 * of 42 reads back as 42.0. Flags such as isArchived, isDeleted or blockByAdmin are Int?, so a
 * JSON 1 or 0 arrives as that number and a missing key as null.
 */
class ConversationWith(
    @SerializedName("add_type")
    @Expose
    var addType: String?,
    @SerializedName("alerts_last_seen")
    @Expose
    var alertsLastSeen: String?,
    @SerializedName("announcement_thread_notification")
    @Expose
    var announcementThreadNotification: Int?,
    @SerializedName("api_token")
    @Expose
    var apiToken: String?,
    @SerializedName("appointment_url")
    @Expose
    var appointmentUrl: Any?,
    @SerializedName("aws_url_medium")
    @Expose
    var awsUrlMedium: String?,
    @SerializedName("aws_url_thumb")
    @Expose
    var thumbUrl: String?,
    @SerializedName("block_by_admin")
    @Expose
    var blockByAdmin: Int?,
    @SerializedName("blocked_or_archived_by")
    @Expose
    var blockedOrArchivedBy: Any?,
    @SerializedName("complete_registration")
    @Expose
    var completeRegistration: Int?,
    @SerializedName("country")
    @Expose
    var country: String?,
    @SerializedName("created_at")
    @Expose
    var createdAt: String?,
    @SerializedName("deleted_at")
    @Expose
    var deletedAt: Any?,
    @SerializedName("essential_ed_id")
    @Expose
    var essentialEdId: Int?,
    @SerializedName("event_reminder")
    @Expose
    var eventReminder: Int?,
    @SerializedName("first_name")
    @Expose
    var firstName: String?,
    @SerializedName("formatted_role")
    @Expose
    var formattedRole: String?,
    @SerializedName("goal_reminder")
    @Expose
    var goalReminder: Int?,
    @SerializedName("id")
    @Expose
    var id: Int?,
    @SerializedName("img_name_aws")
    @Expose
    var imgNameAws: String?,
    @SerializedName("initials")
    @Expose
    var initials: String?,
    @SerializedName("is_archived")
    @Expose
    var isArchived: Int?,
    @SerializedName("is_deleted")
    @Expose
    var isDeleted: Int?,
    @SerializedName("is_temp_password_set")
    @Expose
    var isTempPasswordSet: Int?,
    @SerializedName("job_board_url")
    @Expose
    var jobBoardUrl: Any?,
    @SerializedName("language")
    @Expose
    var language: String?,
    @SerializedName("last_active")
    @Expose
    var lastActive: String?,
    @SerializedName("last_blocked_or_archived")
    @Expose
    var lastBlockedOrArchived: Any?,
    @SerializedName("last_name")
    @Expose
    var lastName: String?,
    @SerializedName("messages_list_last_seen")
    @Expose
    var messagesListLastSeen: String?,
    @SerializedName("name")
    @Expose
    var name: String?,
    @SerializedName("phone_number")
    @Expose
    var phoneNumber: Any?,
    @SerializedName("register_token")
    @Expose
    var registerToken: Any?,
    @SerializedName("school")
    @Expose
    var school: School?,
    @SerializedName("school_id")
    @Expose
    var schoolId: Int?,
    @SerializedName("student_id")
    @Expose
    var studentId: Any?,
    @SerializedName("tenant_id")
    @Expose
    var tenantId: String?,
    @SerializedName("timezone")
    @Expose
    var timezone: String?,
    @SerializedName("type")
    @Expose
    var type: String?,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String?,
    @SerializedName("user_name")
    @Expose
    var userName: String?
) : Serializable

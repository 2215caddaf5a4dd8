/*
 * Gson model for one user record in the listing, carrying profile fields, the user's school and
 * schools, their blocks, several counts and an advisor. Gson fills each property from the key in
 * its @SerializedName, so some Kotlin names differ from their keys, such as schoolList from
 * "schools" and availabilityStatus from "user_active_status". Renaming a property keeps the
 * mapping, but changing a key string leaves that property at its default. @Expose only has an
 * effect when the Gson instance is built to exclude unannotated fields. Java serialization of a
 * record only succeeds if the School and Advisor values it holds are Serializable too.
 */
package com.privivia.base.models.teacherUserListing

import com.privivia.base.models.Advisor
import com.privivia.base.models.School
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson uses. A key missing from the JSON therefore keeps its default: schoolList and blocks
 * stay empty lists, assessmentCount, goalsCount and assignmentsCount stay 0, and the other counts
 * stay null. A key sent as an explicit null still overwrites the default with null, so callers
 * must null-check lists and counts. Properties typed Any? take whatever JSON shape arrives: a
 * studentId of 42 reads back as the Double 42.0, and a JSON object becomes a map, so casts must
 * match.
 */
class TeacherUser(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null,

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null,

    @SerializedName("user_name")
    @Expose
    var userName: String? = null,

    @SerializedName("phone_number")
    @Expose
    var phoneNumber: Any? = null,

    @SerializedName("country")
    @Expose
    var country: Any? = null,

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("register_token")
    @Expose
    var registerToken: Any? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    @SerializedName("deleted_at")
    @Expose
    var deletedAt: Any? = null,

    @SerializedName("school_id")
    @Expose
    var schoolId: Int? = null,

    @SerializedName("api_token")
    @Expose
    var apiToken: String? = null,

    @SerializedName("complete_registration")
    @Expose
    var completeRegistration: Int? = null,

    @SerializedName("block_by_admin")
    @Expose
    var blockByAdmin: Int? = null,

    @SerializedName("appointment_url")
    @Expose
    var appointmentUrl: Any? = null,

    @SerializedName("job_board_url")
    @Expose
    var jobBoardUrl: Any? = null,

    @SerializedName("is_deleted")
    @Expose
    var isDeleted: Int? = null,

    @SerializedName("img_name_aws")
    @Expose
    var imgNameAws: Any? = null,

    @SerializedName("add_type")
    @Expose
    var addType: String? = null,

    @SerializedName("last_active")
    @Expose
    var lastActive: Any? = null,

    @SerializedName("timezone")
    @Expose
    var timezone: String? = null,

    @SerializedName("event_reminder")
    @Expose
    var eventReminder: Int? = null,

    @SerializedName("goal_reminder")
    @Expose
    var goalReminder: Int? = null,

    @SerializedName("student_id")
    @Expose
    var studentId: Any? = null,

    @SerializedName("is_temp_password_set")
    @Expose
    var isTempPasswordSet: Int? = null,

    @SerializedName("language")
    @Expose
    var language: String? = null,

    @SerializedName("essential_ed_id")
    @Expose
    var essentialEdId: Any? = null,

    @SerializedName("is_archived")
    @Expose
    var isArchived: Any? = null,

    @SerializedName("blocked_or_archived_by")
    @Expose
    var blockedOrArchivedBy: Any? = null,

    @SerializedName("last_blocked_or_archived")
    @Expose
    var lastBlockedOrArchived: Any? = null,

    @SerializedName("aws_url_thumb")
    @Expose
    var awsUrlThumb: Any? = null,

    @SerializedName("aws_url_medium")
    @Expose
    var awsUrlMedium: String? = null,

    @SerializedName("school")
    @Expose
    var school: School? = null,

    @SerializedName("schools")
    @Expose
    var schoolList: ArrayList<School>? = arrayListOf(),

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("tenant_id")
    @Expose
    var tenantId: String? = null,

    @SerializedName("initials")
    @Expose
    var initials: String? = null,

    @SerializedName("formatted_role")
    @Expose
    var formattedRole: String? = null,

    @SerializedName("blocks")
    @Expose
    var blocks: ArrayList<Block>? = arrayListOf(),

    @SerializedName("notes_count")
    @Expose
    var notesCount: Int? = null,

    @SerializedName("assessments_count")
    @Expose
    var assessmentCount: Int? = 0,

    @SerializedName("student_assigned_forms_count")
    @Expose
    var assignedFormsCount: Int? = null,

    @SerializedName("documents_count")
    @Expose
    var documentsCount: Int? = null,

    @SerializedName("goals_count")
    @Expose
    var goalsCount: Int? = 0,

    @SerializedName("student_assignments_count")
    @Expose
    var assignmentsCount: Int? = 0,

    @SerializedName("active_schedule")
    @Expose
    var schedule: String? = null,

    @SerializedName("advisor")
    @Expose
    var advisor: Advisor? = null,

    @SerializedName("user_active_status")
    @Expose
    var availabilityStatus: String? = null
) : Serializable

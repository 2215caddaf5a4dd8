/*
 * Holds the account record of a note's creator, which Gson fills from the created_by object inside
 * each Note. Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor and any key missing from the JSON stays null. Each field pairs SerializedName for
 * its snake_case key with Expose, so the mapping holds whether or not Gson is set to skip
 * unexposed fields. The nested school key is read into a School by the same rules.
 */
package com.privivia.base.models.notes

import com.privivia.base.models.School
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields typed Any? take whatever Gson builds from the raw value: a number arrives as Double, a
 * string as String, an object as a map, so callers must check the type before use. Flags such as
 * isDeleted and blockByAdmin are Int? and stay null when their key is absent.
 */
class CreatedBy(
    @SerializedName("id") @Expose
    var id: Int?= null,

    @SerializedName("first_name") @Expose
    var firstName: String?= null,

    @SerializedName("last_name") @Expose
    var lastName: String?= null,

    @SerializedName("user_name") @Expose
    var userName: String?= null,

    @SerializedName("phone_number") @Expose
    var phoneNumber: Any?= null,

    @SerializedName("country") @Expose
    var country: String?= null,

    @SerializedName("type") @Expose
    var type: String?= null,

    @SerializedName("register_token") @Expose
    var registerToken: Any?= null,

    @SerializedName("created_at") @Expose
    var createdAt: String?= null,

    @SerializedName("updated_at") @Expose
    var updatedAt: String?= null,

    @SerializedName("deleted_at") @Expose
    var deletedAt: Any?= null,

    @SerializedName("school_id") @Expose
    var schoolId: Int?= null,

    @SerializedName("api_token") @Expose
    var apiToken: String?= null,

    @SerializedName("complete_registration") @Expose
    var completeRegistration: Int?= null,

    @SerializedName("block_by_admin") @Expose
    var blockByAdmin: Int?= null,

    @SerializedName("appointment_url") @Expose
    var appointmentUrl: String?= null,

    @SerializedName("job_board_url") @Expose
    var jobBoardUrl: Any?= null,

    @SerializedName("is_deleted") @Expose
    var isDeleted: Int?= null,

    @SerializedName("img_name_aws") @Expose
    var imgNameAws: Any?= null,

    @SerializedName("add_type") @Expose
    var addType: Any?= null,

    @SerializedName("last_active") @Expose
    var lastActive: String?= null,

    @SerializedName("timezone") @Expose
    var timezone: String?= null,

    @SerializedName("event_reminder") @Expose
    var eventReminder: Int?= null,

    @SerializedName("goal_reminder") @Expose
    var goalReminder: Int?= null,

    @SerializedName("student_id") @Expose
    var studentId: Any?= null,

    @SerializedName("aws_url_thumb") @Expose
    var awsUrlThumb: Any?= null,

    @SerializedName("aws_url_medium") @Expose
    var awsUrlMedium: String?= null,

    @SerializedName("school") @Expose
    var school: School?= null,

    @SerializedName("name") @Expose
    var name: String?= null,

    @SerializedName("tenant_id") @Expose
    var tenantId: String?= null,

    @SerializedName("initials") @Expose
    var initials: String?= null,

    @SerializedName("formatted_role") @Expose
    var formattedRole: String?= null
) : Serializable

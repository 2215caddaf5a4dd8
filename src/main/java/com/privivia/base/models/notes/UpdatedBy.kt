/*
 * Holds a user record from the notes models. Gson reads it from JSON field by field through the
 * @SerializedName keys, and it stays Serializable together with its nested School. It has no
 * behavior; callers only read its immutable vals.
 */
package com.privivia.base.models.notes

import com.privivia.base.models.School
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdatedBy(
        @field:Expose @field:SerializedName("id") val id: Int? = null,
        @field:Expose @field:SerializedName("first_name") val first_name: String? = null,
        @field:Expose @field:SerializedName("last_name") val last_name: String? = null,
        @field:SerializedName("user_name") val user_name: String,
        @field:SerializedName("phone_number") val phone_number: String,
        @field:SerializedName("country") val country: String,
        @field:SerializedName("type") val type: String,
        @field:SerializedName("register_token") val register_token: String,
        @field:SerializedName("created_at") val created_at: String,
        @field:SerializedName("updated_at") val updated_at: String,
        @field:SerializedName("deleted_at") val deleted_at: String,
        @field:SerializedName("school_id") val school_id: Int,
        @field:SerializedName("api_token") val api_token: String,
        @field:SerializedName("complete_registration") val complete_registration: Int,
        @field:SerializedName("block_by_admin") val block_by_admin: Int,
        @field:SerializedName("appointment_url") val appointment_url: String,
        @field:SerializedName("job_board_url") val job_board_url: String,
        @field:SerializedName("is_deleted") val is_deleted: Int,
        @field:SerializedName("img_name_aws") val img_name_aws: String,
        @field:SerializedName("add_type") val add_type: String,
        @field:SerializedName("last_active") val last_active: String,
        @field:SerializedName("timezone") val timezone: String,
        @field:SerializedName("event_reminder") val event_reminder: Int,
        @field:SerializedName("goal_reminder") val goal_reminder: Int,
        @field:SerializedName("student_id") val student_id: String,
        @field:SerializedName("aws_url_thumb") val aws_url_thumb: String,
        @field:SerializedName("aws_url_medium") val aws_url_medium: String,
        @field:SerializedName("school") val school: School,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("tenant_id") val tenant_id: String,
        @field:SerializedName("initials") val initials: String,
        @field:SerializedName("formatted_role") val formatted_role: String) : Serializable {

}

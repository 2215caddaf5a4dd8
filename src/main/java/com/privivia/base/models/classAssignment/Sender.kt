/*
 * Describes the user who sent a comment, as nested in Comments: id, name parts, initials, image
 * references, school, tenant, role text and activity status, all nullable strings except the
 * integer id.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sender must be Serializable because Comments is Serializable and holds one; otherwise
 * Java-serializing a Comments with a non-null sender would throw NotSerializableException.
 */
data class Sender (
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("first_name")
    var firstName: String? = null,
    @Expose
    @SerializedName("last_name")
    var lastName: String? = null,
    @Expose
    @SerializedName("img_name_aws")
    var imgNameAws: String? = null,
    @Expose
    @SerializedName("aws_url_thumb")
    var awsUrlThumb: String? = null,
    @Expose
    @SerializedName("aws_url_medium")
    var awsUrlMedium: String? = null,
    @Expose
    @SerializedName("school")
    var school: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("tenant_id")
    var tenantId: String? = null,
    @Expose
    @SerializedName("initials")
    var initials: String? = null,
    @Expose
    @SerializedName("formatted_role")
    var formattedRole: String? = null,
    @Expose
    @SerializedName("user_active_status")
    var userActiveStatus: String? = null,
    @Expose
    @SerializedName("user_active_schedule")
    var userActiveSchedule: String? = null
): Serializable

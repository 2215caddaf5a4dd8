/*
 * Maps one user record from JSON through Gson, with each property filled from the key named in its
 * @SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * payload leaves that property null. @Expose only has an effect when the Gson instance is built to
 * exclude fields without it. Serializable lets the whole object go through Java serialization.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because every parameter has a default, a no-argument constructor also exists. equals, hashCode
 * and copy cover all fourteen properties.
 */
data class User(

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null,

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null,

    @SerializedName("img_name_aws")
    @Expose
    var imgNameAws: String? = null,

    @SerializedName("student_id")
    @Expose
    var studentId: String? = null,

    @SerializedName("aws_url_thumb")
    @Expose
    var awsUrlThumb: String? = null,

    @SerializedName("aws_url_medium")
    @Expose
    var awsUrlMedium: String? = null,

    @SerializedName("school")
    @Expose
    var school: String? = null,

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

    @SerializedName("user_active_status")
    @Expose
    var userActiveStatus: String? = null,

    @SerializedName("user_active_schedule")
    @Expose
    var userActiveSchedule: String? = null

) : Serializable

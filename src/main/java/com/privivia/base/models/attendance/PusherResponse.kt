/*
 * Gson model for an attendance message. It holds an Attendance object, user, class and tenant
 * identifiers, and a type string, each read from the snake_case key in its annotation. Every field
 * is nullable, defaults to null and is Serializable along with the class.
 */
package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PusherResponse(
    @SerializedName("attendance")
    @Expose
    var attendance: Attendance? = null,
    @SerializedName("user_id")
    @Expose
    var userId: String? = null,
    @SerializedName("class_id")
    @Expose
    var classId: String? = null,
    @SerializedName("class_name")
    @Expose
    var className: String? = null,
    @SerializedName("class_code")
    @Expose
    var classCode: String? = null,
    @SerializedName("tenant_id")
    @Expose
    var tenantId: String? = null,
    @SerializedName("type")
    @Expose
    var type: String? = null
) : Serializable

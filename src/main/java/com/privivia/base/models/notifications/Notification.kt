/*
 * Describes the payload of one notification, the object NotificationParent reads from its
 * "data_load" key: a type string plus the class it concerns and an optional attendance record.
 */
package com.privivia.base.models.notifications

import com.privivia.base.models.ClassModel
import com.privivia.base.models.attendance.Attendance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * class_ maps the JSON key "class", which is a Kotlin keyword. Every field is a nullable var
 * defaulting to null, so any key absent from the JSON stays null; serializing requires ClassModel
 * and Attendance to be Serializable.
 */
class Notification(
        @field:Expose
        @field:SerializedName("type")
        var type: String? = null,

        @field:Expose
        @field:SerializedName("class")
        var class_: ClassModel? = null,

        @field:Expose
        @field:SerializedName("class_id")
        var classId: Int? = null,

        @field:Expose
        @field:SerializedName("class_code")
        var classCode: String? = null,

        @field:Expose
        @field:SerializedName("class_name")
        var className: String? = null,

        @field:Expose
        @field:SerializedName("attendance")
        var attendance: Attendance? = null
) : Serializable {

}

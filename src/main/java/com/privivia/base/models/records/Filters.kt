/*
 * Serializable set of filter values whose properties map through Gson to snake_case JSON keys;
 * every property has a default, so all of them are optional.
 */
package com.privivia.base.models.records

import com.privivia.base.models.Classes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, its equality, hashCode and copy cover all nine properties. "classes" fills the
 * Classes object _class, while "class" fills the string class_. Java serialization also needs any
 * non-null Classes value to be serializable.
 */
data class Filters(
    @SerializedName("classes")
    @Expose
    var _class: Classes? = null,

    @SerializedName("class")
    @Expose
    var class_: String? = null,

    @SerializedName("attendance_option")
    @Expose
    var attendanceOption: Int? = null,

    @SerializedName("student_id")
    @Expose
    var studentId: Int? = null,

    @SerializedName("class_id")
    @Expose
    var classId: Int? = null,

    @SerializedName("report_type")
    @Expose
    var reportType: Int? = null,

    @SerializedName("format_type")
    @Expose
    var formatType: Int? = null,

    @SerializedName("role")
    @Expose
    var role: List<String> = ArrayList<String>(),

    @SerializedName("complete_registration")
    @Expose
    var completeRegistration: List<Int>? = ArrayList<Int>(),
) : Serializable

/*
 * Groups label entries under fixed JSON keys, each a nullable object of name, singular and plural
 * strings; a key absent from the JSON leaves its field null, so each read needs a null check.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * assigned_form reuses StudentForm and job_board reuses CornerStone, so editing either class
 * changes two fields; the class key lands in class_ since class is a Kotlin keyword.
 */
class Labels(
    @Expose
    @SerializedName("teacher")
    var teacher: Teacher? = null,
    @Expose
    @SerializedName("student_form")
    var studentForm: StudentForm? = null,
    @Expose
    @SerializedName("assigned_form")
    var assignedForm: StudentForm? = null,
    @Expose
    @SerializedName("student")
    var student: Student? = null,
    @Expose
    @SerializedName("admin")
    var admin: Admin? = null,
    @Expose
    @SerializedName("school_admin")
    var schoolAdmin: SchoolAdmin? = null,
    @Expose
    @SerializedName("school")
    var school: School? = null,
    @Expose
    @SerializedName("class")
    var class_: Class? = null,
    @Expose
    @SerializedName("calendar")
    var calender: Calender? = null,
    @Expose
    @SerializedName("program")
    var program: Program? = null,
    @Expose
    @SerializedName("make_up_time")
    var makeupTime: MakeupTime? = null,
    @Expose
    @SerializedName("cornerstone")
    var cornerStone: CornerStone? = null,

    @Expose
    @SerializedName("job_board")
    var jobBoard: CornerStone? = null,
    @Expose
    @SerializedName("map")
    var map: Map? = null
): Serializable

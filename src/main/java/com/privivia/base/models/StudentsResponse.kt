/*
 * Wraps the User list from the "students" key and a Meta read from the "mets" key; both default to
 * empty values, never null.
 */
package com.privivia.base.models

import com.privivia.base.models.attendance.Meta
import com.privivia.base.models.classAssignment.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StudentsResponse(
    @Expose
    @SerializedName("students")
    var data: ArrayList<User> = arrayListOf(),

    @Expose
    @SerializedName("mets")
    var meta: Meta = Meta()
) : Serializable

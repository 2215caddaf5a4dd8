/*
 * Gson model for a paged user listing, with the "data" array as TeacherUser records and the "meta"
 * object.
 */
package com.privivia.base.models.teacherUserListing

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * data stays an empty list when the key is absent but becomes null when it is sent as null.
 */
class TeacherUserListingResponse(
    @SerializedName("data")
    @Expose
    var data: ArrayList<TeacherUser>? = arrayListOf(),

    @SerializedName("meta")
    @Expose
    var meta: Meta? = null
) : Serializable

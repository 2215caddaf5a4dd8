/*
 * Holds a school record from JSON. Every field, ids included, is a nullable String that defaults
 * to null, so an absent key leaves null.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JobBoardHasSchool(
    @SerializedName("id")
    @Expose
    var id: String? = null,
    @SerializedName("school_id")
    @Expose
    var schoolId: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("address")
    @Expose
    var address: String? = null) : Serializable

/*
 * Maps the JSON key "data" to a list of Program items and "meta" to a nullable Meta; when a key is
 * absent, they default to an empty list and null.
 */
package com.privivia.base.models.program

import com.privivia.base.models.Meta
import com.privivia.base.models.Program
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProgramListing(
    @Expose
    @SerializedName("data")
    var programList: ArrayList<Program> = ArrayList(),

    @Expose
    @SerializedName("meta")
    var meta: Meta? = null,
) : Serializable

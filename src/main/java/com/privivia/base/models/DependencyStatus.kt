/*
 * Gson model pairing a list of Dependencies with an integer code; both stay null when the JSON
 * omits them.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class DependencyStatus(
    @Expose
    @SerializedName("dependencies")
    var dependencies: ArrayList<Dependencies>? = null,

    @Expose
    @SerializedName("code")
    var code: Int? = null
) : Serializable

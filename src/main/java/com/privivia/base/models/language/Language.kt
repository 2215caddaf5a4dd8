package com.privivia.base.models.language

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A language the tenant offers. active is "1" for the selected language and "0" otherwise.
 */
class Language(
    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("locale")
    var locale: String? = null,

    @Expose
    @SerializedName("active")
    var active: String? = null
) : Serializable {

    fun isActive(): String? = active
}

package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A student's advisor, shown by user name on the profile screens.
 */
class Advisor(
    @Expose
    @SerializedName("user_name")
    var userName: String? = null
) : Serializable

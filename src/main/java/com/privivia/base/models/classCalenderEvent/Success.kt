/*
 * Holds the message and code strings of a success object, with code kept as text rather than a
 * number.
 */
package com.privivia.base.models.classCalenderEvent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Success(
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("code")
    var code: String? = null
) : Serializable

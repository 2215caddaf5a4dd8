package com.privivia.base.models.updateLastSeenAlert

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The server's "success" answer: a message to show and a status code kept as text (e.g. "200").
 */
class Success(
    @SerializedName("message")
    @Expose
    var message: String? = null,

    @SerializedName("code")
    @Expose
    var code: String? = null
) : Serializable

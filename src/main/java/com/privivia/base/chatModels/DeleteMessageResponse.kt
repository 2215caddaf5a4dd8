package com.privivia.base.chatModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The server's answer; message is shown to the user.
 */
class DeleteMessageResponse(
    @Expose @SerializedName("message")
    var message: String? = null
)

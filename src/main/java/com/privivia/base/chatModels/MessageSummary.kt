package com.privivia.base.chatModels

import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Who read a message: the readers, and how many users it was sent to.
 */
class MessageSummary(
    @Expose @SerializedName("readers")
    var readersList: ArrayList<User> = ArrayList(),
    @Expose @SerializedName("send_to_users")
    var sendToUsers: Int = 0
) : Serializable

/*
 * Gson model for a list of threads with any discussion messages and a meta block. threadsList and
 * meta have no defaults and must be supplied.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Threads(
        @Expose @SerializedName("threads")
        var threadsList: ArrayList<Thread>,
        @Expose @SerializedName("discussion_message")
        var discussionMessage: ArrayList<Message> = ArrayList(),
        @Expose @SerializedName("meta")
        var meta: Meta) : Serializable

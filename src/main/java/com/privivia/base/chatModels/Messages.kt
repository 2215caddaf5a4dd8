/*
 * Gson model for a list of messages: the JSON keys "messages", "discussion_message" and "meta"
 * fill the three fields.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Only discussionMessage may be missing from the JSON, and it defaults to null.
 */
class Messages(
    @field:SerializedName("messages") @field:Expose var messagesList: ArrayList<Message>,
    @field:SerializedName("discussion_message") @field:Expose var discussionMessage: Message? = null,
    @field:SerializedName("meta") @field:Expose var meta: Meta
) : Serializable

package com.privivia.base.chatModels

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One attachment of a message with several attachments.
 */
class MessageHasDocuments(
    @Expose @SerializedName("document")
    var document: Document? = null
) : Serializable

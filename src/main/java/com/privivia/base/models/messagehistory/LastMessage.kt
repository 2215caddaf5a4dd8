/*
 * Holds one message's fields from JSON, filled by Gson through the @SerializedName keys, and
 * Serializable so it can be handed on as a single value.
 */
package com.privivia.base.models.messagehistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * recipientsCount is a String?, so Gson turns a JSON number such as 3 into the text "3", and
 * callers must parse it before counting. deletedAt and documentId, typed Any?, keep the raw JSON
 * shape.
 */
class LastMessage(
    @SerializedName("allow_discussion")
    @Expose
    var allowDiscussion: Int?,
    @SerializedName("created_at")
    @Expose
    var createdAt: String?,
    @SerializedName("deleted_at")
    @Expose
    var deletedAt: Any?,
    @SerializedName("document_id")
    @Expose
    var documentId: Any?,
    @SerializedName("id")
    @Expose
    var id: Int?,
    @SerializedName("language")
    @Expose
    var language: String?,
    @SerializedName("message_text")
    @Expose
    var messageText: String?,
    @SerializedName("recipients_count")
    @Expose
    var recipientsCount: String?,
    @SerializedName("sender_id")
    @Expose
    var senderId: Int?,
    @SerializedName("thread_id")
    @Expose
    var threadId: Int?,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String?
) : Serializable

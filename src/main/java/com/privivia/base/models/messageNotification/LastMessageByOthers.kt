/*
 * Holds the latest message another user sent in a thread, as Gson parses it. It converts the
 * created_at string into a Date only when asked and keeps that Date for later calls.
 */
package com.privivia.base.models.messageNotification

import com.privivia.base.models.User
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * documentId and deletedAt are typed Any?, so Gson stores whatever JSON shape arrives; for
 * example, a number becomes a Double.
 */
class LastMessageByOthers(
        @SerializedName("id")
        @Expose
        var id: Int? = null,

        @SerializedName("thread_id")
        @Expose
        var threadId: Int? = null,
        @SerializedName("message_text")
        @Expose
        var messageText: String? = null,
        @SerializedName("sender_id")
        @Expose
        var senderId: Int? = null,
        @SerializedName("document_id")
        @Expose
        var documentId: Any? = null,
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null,
        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null,
        @SerializedName("deleted_at")
        @Expose
        var deletedAt: Any? = null,
        @SerializedName("recipients_count")
        @Expose
        var recipientsCount: String? = null,
        @SerializedName("language")
        @Expose
        var language: String? = null,

        @SerializedName("allow_discussion")
        @Expose
        var allowDiscussion: Int? = null,

        @SerializedName("user")
        @Expose
        var user: User? = null,

        private var createdAtDate: Date? = null

) : Serializable {

    /**
     * Parses createdAt with DateUtil.dateFromString on the first call and returns the stored Date
     * afterwards. The cache is never reset, so changing createdAt after a call keeps the old Date.
     */
    fun getCreatedAtDate(): Date? {

        // A null result is not stored, so if parsing yields null, every call parses again; a Date
        // passed to the constructor skips parsing.
        if (createdAtDate == null) {
            createdAtDate = DateUtil.dateFromString(createdAt)
        }

        return createdAtDate
    }
}

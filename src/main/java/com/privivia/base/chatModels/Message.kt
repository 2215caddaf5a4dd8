package com.privivia.base.chatModels

import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * A chat message. Messages from the server count as sent; one made on the device starts with a
 * temporary id and the SENDING status until the server answers. The reaction counts start at 0
 * and are counted from userReactionList on the device.
 */
class Message(
    id: String? = null,
    @Expose @SerializedName("message_text")
    var text: String? = null,
    @Expose @SerializedName("thread_id")
    var threadId: String? = null,
    @Expose @SerializedName("sender_id")
    var senderId: String? = null,
    @Expose @SerializedName("user")
    var user: User? = null,
    @Expose @SerializedName("created_at")
    var createdAt: String? = null,
    var sendingStatus: String? = MessageStatus.SENT.status,
    @Expose @SerializedName("documents")
    var documents: ArrayList<Document>? = null,
    @Expose @SerializedName("document")
    var file: Document? = null,
    @Expose @SerializedName("allow_discussion")
    var isDiscussionEnabled: Int? = 0,
    @Expose @SerializedName("plain_text")
    var plainText: String? = null,
    @Expose @SerializedName("thread_count")
    var threadCount: Int? = 0,
    @Expose @SerializedName("discussion_thread_id")
    var discussionThreadId: Int? = null,
    @Expose @SerializedName("messages_has_documents")
    var messages_has_documents: ArrayList<MessageHasDocuments>? = null,
    @Expose @SerializedName("user_reactions")
    var userReactionList: ArrayList<UserReaction> = ArrayList(),
    @Expose @SerializedName("link_detail")
    var linkDetail: LinkDetail? = null,
    @Expose @SerializedName("language")
    var language: String? = null,
    @Expose @SerializedName("thread")
    var thread: Thread? = null,
    @Expose @SerializedName("message_type")
    var messageType: Int? = null,
    var translatedText: String? = null,
    var isTranslated: Boolean = false,
    var isEditing: Boolean = false,
    var isParentMessage: Boolean = false,
    var likeCount: Int = 0,
    var heartCount: Int = 0,
    var happyCount: Int = 0,
    var confusedCount: Int = 0,
    var clapCount: Int = 0
) : ChatModel(id), Serializable {

    /**
     * createdAt parsed with DateUtil; null while createdAt is missing or unreadable.
     */
    val createdAtDate: Date?
        get() = DateUtil.dateFromString(createdAt)
}

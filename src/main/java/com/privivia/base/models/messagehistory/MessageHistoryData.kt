/*
 * Holds one message-history entry that Gson reads from JSON, with each server key mapped to a
 * field through SerializedName. It also carries client-side list flags that have no server key, so
 * their JSON keys are their Kotlin names. Every constructor parameter has a default, so the JVM
 * class gets a no-argument constructor. Keys missing from the JSON therefore keep those defaults;
 * for example, isReadNotification stays true. Two Date properties are derived from createdAt
 * through DateUtil when read.
 */
package com.privivia.base.models.messagehistory

import com.privivia.base.models.User
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class MessageHistoryData (
        @field:SerializedName("allow_discussion")
        @field:Expose
        var allowDiscussion: Int? = null,
        @field:SerializedName("conversation_with")
        @field:Expose
        var conversationWith: ConversationWith? = null,
        @field:SerializedName("created_at")
        @field:Expose
        var createdAt: String? = null,
        @field:SerializedName("deleted_at")
        @field:Expose
        var deletedAt: Any? = null,
        @field:SerializedName("document_id")
        @field:Expose
        var documentId: Any? = null,
        @field:SerializedName("id")
        @field:Expose
        var id: Int? = null,
        @field:SerializedName("language")
        @field:Expose
        var language: String? = null,
        @field:SerializedName("message_text")
        @field:Expose
        var messageText: String? = null,
        @field:SerializedName("recipients_count")
        @field:Expose
        var recipientsCount: String? = null,
        @field:SerializedName("sender_id")
        @field:Expose
        var senderId: Int? = null,
        @field:SerializedName("thread")
        @field:Expose
        var thread: Thread? = null,
        @field:SerializedName("thread_id")
        @field:Expose
        var threadId: Int? = null,
        @field:SerializedName("updated_at")
        @field:Expose
        var updatedAt: String? = null,
        @field:SerializedName("user")
        @field:Expose
        var user: User? = null,
        startDate: Date?=null,
        createdAtDate: Date?=null,
        @field:Expose
        var isToday: Boolean = false,
        @field:Expose
        var isHeader: Boolean = false,
        @field:Expose
        var isReadNotification: Boolean = true,
        @field:Expose
        var isExpanded: Boolean = false,
        @field:Expose
        var headerFilter: String? = null) : Serializable {

    // Always re-parsed from createdAt on read
    @field:Expose
    var startDate: Date? = startDate
        get() {
            // Gson reads and writes the backing field directly and skips this getter, so
            // serialized JSON holds whatever value was last stored, not a fresh parse. Assigning
            // startDate has no effect on later reads.
            field = DateUtil.dateFromString(createdAt)
            return field
        }

    // Parsed from createdAt only once, when still unset
    @field:Expose
    var createdAtDate: Date? = createdAtDate
        get() {
            // If parsing leaves the field null, the next read parses again. Once a date is stored,
            // later changes to createdAt are not picked up.
            if (field == null) {
                field = DateUtil.dateFromString(createdAt)
            }
            return field
        }
}

/*
 * Describes one thread entry in a message notification list as Gson parses it: ids, type, name,
 * unread count, and the linked class, school and program. It also holds the last message by
 * others, a message and the thread's users. Client-side display flags ride along, and created_at
 * is parsed into a Date on demand and cached in createdAtDate.
 */
package com.privivia.base.models.messageNotification

import com.privivia.base.chatModels.Message
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.ThreadHasUsers
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * All parameters have defaults, so a missing unread_messages key leaves 0 and a missing
 * thread_has_users key leaves an empty list. The last five fields carry no Gson annotations and
 * start null or false. Java serialization needs the nested ClassModel, School, Program, Message
 * and ThreadHasUsers objects to be Serializable too.
 */
class MessageNotificationData(
        @SerializedName("id")
        @Expose
        var id: Int? = null,

        @SerializedName("type")
        @Expose
        var type: String? = null,
        @SerializedName("name")
        @Expose
        var name: String? = null,

        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null,
        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null,
        @SerializedName("deleted_at")
        @Expose
        var deletedAt: Any? = null,
        @SerializedName("class_id")
        @Expose
        var classId: Int? = null,

        @SerializedName("uuid")
        @Expose
        var uuid: String? = null,

        @SerializedName("message_id")
        @Expose
        var messageId: Int? = null,

        @SerializedName("program_id")
        @Expose
        var programId: Int? = null,

        @SerializedName("unread_messages")
        @Expose
        var unreadMessages: Int =0,

        @SerializedName("sort")
        @Expose
        var sort: String? = null,

        @SerializedName("clas")
        @Expose
        var clas: ClassModel? = null,

        @SerializedName("school")
        @Expose
        var school: School? = null,

        @SerializedName("program")
        @Expose
        var program: Program? = null,

        @SerializedName("last_message_by_others")
        @Expose
        var lastMessageByOthers: LastMessageByOthers? = null,

        @SerializedName("message")
        @Expose
        var message: Message? = null,

        @SerializedName("thread_has_users")
        @Expose
        var usersList: ArrayList<ThreadHasUsers>? = ArrayList(),

        private var createdAtDate: Date? = null,
        var isToday: Boolean = false,
        var isHeader: Boolean = false,
        var isReadNotification : Boolean = false,
        var isExpanded: Boolean = false
) : Serializable {
    // The first call converts createdAt through DateUtil.dateFromString, and later calls return
    // the stored Date even if createdAt has changed since.
    fun getCreatedAtDate(): Date? {

        // A null parse is not stored, so it is retried on every call.
        if (createdAtDate == null) {
            createdAtDate = DateUtil.dateFromString(createdAt)
        }

        return createdAtDate
    }
}

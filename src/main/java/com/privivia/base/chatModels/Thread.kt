/*
 * Holds one chat thread as parsed by Gson, with its members, last message, counts and related
 * school or program. compareTo lets a list of threads be sorted by most recent activity, and
 * setGroupName fills name from usersList as seen from BaseActivity.activeUser, so usersList must
 * be filled before it is called.
 */
package com.privivia.base.chatModels

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.utils.TextUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * isSelected and programIconId carry no Gson annotations, unlike the other constructor fields.
 */
class Thread(
        id: String? = null,
        @Expose @SerializedName("type")
        var type: String? = null,
        @Expose @SerializedName("name")
        var name: String? = null,
        @Expose @SerializedName("class_id")
        var classId: String? = null,
        @Expose @SerializedName("last_message")
        var lastMessage: Message? = null, @Expose @SerializedName("users")
        var usersList: ArrayList<User>? = ArrayList<User>(), @Expose @SerializedName("unread_count")
        var unreadCount: Int? = 0, @Expose @SerializedName("schedule_messages_count") var scheduleMessagesCount: Int? = null,
        @Expose @SerializedName("school") var schoolObject: School? = null,
        @Expose @SerializedName("message_id") var parentMessageId: String? = null,
        @Expose @SerializedName("program_id") var programId: String? = null,
        @Expose @SerializedName("program") var program: Program? = null,
        var isSelected: Boolean = false,
        var programIconId: Int? = null
): ChatModel(id), Serializable {

    @Expose @SerializedName("created_at")
    var createdAt: String? = null

    @Expose @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * Orders threads newest last message first. A thread with no last message, or no
     * createdAtDate, sorts after one that has it, and two such threads compare equal.
     */
    override fun compareTo(other: ChatModel): Int {
        // Throws ClassCastException if other is a ChatModel that is not a Thread.
        val thread = other as Thread

        val lastMessage1Date: Date?
        val lastMessage2Date: Date?
        var result = 0

        lastMessage1Date = if (this.lastMessage == null || this.lastMessage!!.createdAtDate == null) {
            null
        } else {
            this.lastMessage!!.createdAtDate
        }

        lastMessage2Date = if (thread.lastMessage == null || thread.lastMessage!!.createdAtDate == null) {
            null
        } else {
            thread.lastMessage!!.createdAtDate
        }

        if (lastMessage1Date == null && lastMessage2Date == null) {
            return 0
        } else if (lastMessage1Date == null) {
            return 1
        } else if (lastMessage2Date == null) {
            return -1
        } else {
            // The arguments are reversed, so a later date in this thread gives a negative result
            // and comes first.
            result = lastMessage2Date.compareTo(lastMessage1Date)
        }

        // The ChatModel comparison only decides ties between two equal, non-null dates.
        var superResult = super.compareTo(other)

        if (result == 0) {
            return superResult
        } else {
            return result
        }

    }

    /**
     * SINGLE threads with exactly two users take the other member's capitalized name. Other types
     * need three or more users and join two first names other than the active user's, so users
     * [active, B, C, D] give "B, C and 1 more". Every other count gets a fixed fallback name.
     */
    fun setGroupName() {
        val user = BaseActivity.activeUser
        if (this.type == ThreadType.SINGLE.type) {
            if (this.usersList != null && this.usersList!!.size == 2) {
                this.name = TextUtil.capitalizeName(if (user?.id != this.usersList!![0].id) this.usersList!![0] else this.usersList!![1])
            } else {
                this.name = "Conversation"
            }
        } else {
            if (this.usersList != null && this.usersList!!.size > 2) {
                val name = StringBuilder()
                name.append(if (user?.id != this.usersList!![0].id) capitalize(this.usersList!![0].firstName) else capitalize(this.usersList!![1].firstName))

                if (this.usersList!!.size == 3) {
                    name.append(" and ")
                } else {
                    name.append(", ")
                }

                // Uses index 1 when neither of the first two users is the active user, else index
                // 2, so users [B, C, active] give "B and C".
                name.append(
                        if (user?.id != this.usersList!![0].id && user?.id != this.usersList!![1].id) capitalize(this.usersList!![1].firstName) else capitalize(this.usersList!![2].firstName)
                )

                // Three users are taken as accounted for, so four users add " and 1 more".
                if (this.usersList!!.size > 3) {
                    name.append(" and ")
                    name.append(this.usersList!!.size - 3)
                    name.append(" more")
                }

                this.name = name.toString()
            } else {
                this.name = "Group Conversation"
            }
        }
    }

    // Title-cases the first character when it is lower case; null stays null
    private fun capitalize(value: String?): String? {
        return value?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

}

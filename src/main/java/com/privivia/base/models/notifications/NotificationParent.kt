/*
 * Models one notification entry from the server together with state that a list screen keeps per
 * item. Gson fills the @Expose fields from JSON and nests the payload as a Notification. The
 * unannotated fields hold UI and translation state, and the creation time is parsed from createdAt
 * on first request and then cached.
 */
package com.privivia.base.models.notifications

import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class NotificationParent(
        @field:Expose
        @field:SerializedName("id")
        var id: Int? = null,

        @field:Expose
        @field:SerializedName("user_id")
        var userId: Int? = null,

        @field:Expose
        @field:SerializedName("title")
        var title: String? = null,

        @field:Expose
        @field:SerializedName("message")
        var message: String? = null,

        @field:Expose
        @field:SerializedName("data_load")
        var notification: Notification? = null,

        @field:Expose
        @field:SerializedName("is_read")
        var isRead: Int? = 0,

        @field:Expose
        @field:SerializedName("created_at")
        var createdAt: String? = null,

        @field:Expose
        @field:SerializedName("updated_at")
        var updatedAt: String? = null,

        @field:Expose
        @field:SerializedName("check_type")
        var checkType: Int? = null,

        @field:Expose
        @field:SerializedName("can_update")
        var canUpdate: Int? = null,

        @field:Expose
        @field:SerializedName("message_locale")
        var mLanguage: String = "en",
        // adding flag for ui
        private var createdAtDate: Date? = null,
        var isToday: Boolean = false,
        var isHeader: Boolean = false,
        var isReadNotification: Boolean = true,
        var isExpanded: Boolean = false,
        var threadCount: Int? = null,

        // google translate flag
        var isTranslated: Boolean = false,
        var translatedTitle: String? = null,
        var translatedDescription: String? = null
) : Serializable {

    // Parses createdAt lazily through DateUtil.dateFromString and keeps the result in the private
    // createdAtDate field.
    fun getCreatedAtDate(): Date? {
        // A null result leaves the cache empty, so the next call parses again; once a date is
        // stored, later changes to createdAt are not reflected.
        if (createdAtDate == null) {
            createdAtDate = DateUtil.dateFromString(createdAt)
        }
        return createdAtDate
    }
}

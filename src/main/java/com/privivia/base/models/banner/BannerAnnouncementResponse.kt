/*
 * Gson target for a status payload that carries nullable Int counters, the user's active status
 * string, the announcement list and the unread class ids.
 */
package com.privivia.base.models.banner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BannerAnnouncementResponse {
    @SerializedName("admin_messages_count")
    @Expose
    var adminMessagesCount: Int? = null

    @SerializedName("assigned_forms_count")
    @Expose
    var assignedFormsCount: Int? = null

    @SerializedName("carousel_auto_scroll")
    @Expose
    var carouselAutoScroll: Int? = null

    @SerializedName("unread_classes")
    @Expose
    var unreadClasses: Int? = null

    @SerializedName("user_active_status")
    @Expose
    var userActiveStatus: String? = null

    /**
     * Starts as an empty list, so a response without "announcements" gives no items rather than
     * null; an explicit JSON null can still overwrite it.
     */
    @SerializedName("announcements")
    @Expose
    var bannerAnnouncements = java.util.ArrayList<BannerAnnouncement>()

    @SerializedName("unread_class_ids")
    @Expose
    var classIds = java.util.ArrayList<Int>()

    /**
     * Unlike the counters above, this and unreadMessages default to 0 when their key is absent.
     */
    @SerializedName("unread_alerts")
    @Expose
    var unreadAlerts: Int? = 0

    @SerializedName("unread_messages")
    @Expose
    var unreadMessages: Int? = 0
}

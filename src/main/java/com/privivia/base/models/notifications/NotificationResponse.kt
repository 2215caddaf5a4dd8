/*
 * Wraps one page of notifications as returned by the server: the "data" list of NotificationParent
 * entries, a Meta block and the alerts_last_seen string.
 */
package com.privivia.base.models.notifications

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * notificationList defaults to an empty ArrayList, so it is not null when the object is built
 * through its default arguments.
 */
class NotificationResponse(
        @field:Expose
        @field:SerializedName("data")
        var notificationList: ArrayList<NotificationParent> = ArrayList(),

        @field:Expose
        @field:SerializedName("meta")
        var meta: Meta? = null,

        @field:Expose
        @field:SerializedName("alerts_last_seen")
        var lastSeen: String? = null
) : Serializable

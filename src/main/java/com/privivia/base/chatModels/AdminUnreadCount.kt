package com.privivia.base.chatModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How many admin messages the user has not read yet.
 */
class AdminUnreadCount(
    @Expose @SerializedName("unread_count")
    var unreadCount: Int = 0
)

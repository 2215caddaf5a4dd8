/*
 * Wraps a page of message notification entries: the JSON data array together with its meta.
 */
package com.privivia.base.models.messageNotification

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Absent keys give an empty list and a null meta, but an explicit null for data still replaces the
 * empty list.
 */
class MessageNotificationResponse(

        @SerializedName("data")
        @Expose
        var messageNotificationData: ArrayList<MessageNotificationData> = ArrayList(),

        @SerializedName("meta")
        @Expose
        var meta: Meta? = null

):Serializable

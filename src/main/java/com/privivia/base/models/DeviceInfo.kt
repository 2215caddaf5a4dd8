/*
 * Device details that Gson writes under the snake_case keys set by @SerializedName.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With no defaults, every value must be passed at construction; fcmToken is the only nullable one,
 * and isActive is a string.
 */
class DeviceInfo(
    @Expose
    @SerializedName("udid")
    var udId: String,

    @Expose
    @SerializedName("fcm_token")
    var fcmToken: String?,

    @Expose
    @SerializedName("name")
    var name: String,

    @Expose
    @SerializedName("os_version")
    var osVersion: String,

    @Expose
    @SerializedName("app_version")
    var appVersion: String,

    @Expose
    @SerializedName("device_type")
    var deviceType: String,

    @Expose
    @SerializedName("is_active")
    var isActive: String
) : Serializable

package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The tenant's Pusher connection settings.
 */
class SettingPusher(
    @Expose
    @SerializedName("key")
    var key: String? = null,

    @Expose
    @SerializedName("cluster")
    var cluster: String? = null
) : Serializable

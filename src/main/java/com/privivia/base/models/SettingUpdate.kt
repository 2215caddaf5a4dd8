/*
 * Pairs an update type with a message, read from "update_type" and "message".
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingUpdate(
    @Expose
    @SerializedName("update_type")
    var type: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
)

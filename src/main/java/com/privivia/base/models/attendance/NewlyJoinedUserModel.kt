package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Present when students joined the class after the session was recorded; message tells the
 * teacher about them.
 */
class NewlyJoinedUserModel(
    @Expose
    @SerializedName("message")
    var message: String? = null
)

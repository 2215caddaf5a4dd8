/*
 * Gson fills two strings from keys message and channel_key; absent keys keep the empty-string
 * defaults.
 */
package com.privivia.base.models.records.generateReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GenerateReportResponse(
    @Expose
    @SerializedName("message")
    var message: String="",
    @Expose
    @SerializedName("channel_key")
    var pusherKey: String=""
): Serializable

/*
 * Holds an app update notice, whose type and message Gson reads from the update_type and message
 * keys.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AppUpdate(
    @SerializedName("update_type")
    @Expose
    var type: String? = null,
    @SerializedName("message")
    @Expose
    var message: String? = null
) : Serializable

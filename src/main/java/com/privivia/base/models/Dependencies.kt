/*
 * Gson model of one dependency entry: an id, a title and an integer status, each null when its key
 * is absent.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dependencies(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("status")
    var status: Int? = null
) : Serializable

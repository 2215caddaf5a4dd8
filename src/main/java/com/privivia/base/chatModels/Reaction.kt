package com.privivia.base.chatModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A reaction kind the server offers (e.g. "clap") with its id.
 */
class Reaction(
    @Expose @SerializedName("id")
    var id: String? = null,
    @Expose @SerializedName("name")
    var name: String? = null
)

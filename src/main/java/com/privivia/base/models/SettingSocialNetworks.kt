/*
 * Holds one nullable link per social network, each from its own JSON key; the "linkedIn" key is
 * camel case, unlike the snake_case keys elsewhere.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingSocialNetworks(
    @Expose
    @SerializedName("facebook")
    var facebook: String? = null,

    @Expose
    @SerializedName("twitter")
    var twitter: String? = null,

    @Expose
    @SerializedName("linkedIn")
    var linkedIn: String? = null,

    @Expose
    @SerializedName("instagram")
    var instagram: String? = null
)

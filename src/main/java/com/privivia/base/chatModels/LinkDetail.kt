package com.privivia.base.chatModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Preview of a link found in a message text: page title, image, address and the site that serves
 * it (e.g. YouTube with its base address).
 */
class LinkDetail(
    @Expose @SerializedName("title")
    var title: String? = null,
    @Expose @SerializedName("image")
    var image: String? = null,
    @Expose @SerializedName("url")
    var url: String? = null,
    @Expose @SerializedName("provider_name")
    var providerName: String? = null,
    @Expose @SerializedName("provider_url")
    var providerUrl: String? = null
) : Serializable

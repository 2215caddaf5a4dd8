/*
 * Holds one school record parsed from JSON by Gson, with each property bound to its snake_case key
 * through @SerializedName. Subclassing SearchResult lets a School go wherever a SearchResult is
 * expected.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists, and a missing longitude or
 * latitude reads as 0.0 rather than null.
 */
class School(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("longitude")
    var longitude: Double = 0.0,

    @Expose
    @SerializedName("latitude")
    var latitude: Double = 0.0,

    @Expose
    @SerializedName("web_link")
    var webLink: String? = null,

    @Expose
    @SerializedName("campus_link")
    var campusLink: String? = null,

    @Expose
    @SerializedName("address")
    var address: String? = null,

    @Expose
    @SerializedName("aws_url_thumb")
    var thumbUrl: String? = null,

    @Expose
    @SerializedName("aws_url_medium")
    var mediumUrl: String? = null
) : SearchResult()

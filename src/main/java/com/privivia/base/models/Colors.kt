/*
 * Carries one website's set of color strings, each read by Gson from the JSON key named in its
 * annotation.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Color keys are camelCase while the other keys are snake_case; created_at and updated_at are
 * typed Any, so Gson stores whichever JSON type arrives there.
 */
class Colors(

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("website_id")
    @Expose
    var websiteId: Int? = null,

    @SerializedName("colorPrimary")
    @Expose
    var colorPrimary: String? = null,

    @SerializedName("colorPrimaryDark")
    @Expose
    var colorPrimaryDark: String? = null,

    @SerializedName("colorAccent")
    @Expose
    var colorAccent: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: Any? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: Any? = null

) : Serializable

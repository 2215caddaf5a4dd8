/*
 * Gson model holding a URL from "signing_url" and a "doc" string, both null by default.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocumentSigningUrl(
    @Expose
    @SerializedName("signing_url")
    var signingUrl: String? = null,

    @Expose
    @SerializedName("doc")
    var doc: String? = null
) : Serializable

package com.privivia.base.models.docusign

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A DocuSign access token for the template calls.
 */
class DocusignAccessToken(
    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null
)

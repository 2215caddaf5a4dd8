/*
 * Gson model of DocuSign connection settings that ties a website id to an API account, an access
 * token, an integration key and a client secret; holding only Int and String fields, it can go
 * whole through Java serialization.
 */
package com.privivia.base.models.docusign

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * integrationKey reads the JSON key iss, so renaming properties keeps the wire format unchanged.
 */
class DocusignSetting (@SerializedName("id")
                       @Expose
                       var id: Int? = null,

        @SerializedName("website_id")
        @Expose
        var websiteId: Int? = null,

        @SerializedName("api_account_id")
        @Expose
        var apiAccountId: String? = null,

        @SerializedName("account_number")
        @Expose
        var accountNumber: String? = null,


        @SerializedName("access_token")
   @Expose
   var accessToken: String? = null,
                       @SerializedName("iss")
                       @Expose
                       var integrationKey: String? = null,

                       @SerializedName("client_secret_key")
                       @Expose
                       var clientSecreteKey: String? = null) : Serializable

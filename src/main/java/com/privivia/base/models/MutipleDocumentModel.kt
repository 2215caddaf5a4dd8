/*
 * Maps one record's id, name, created and updated timestamps (kept as raw strings) and its
 * ResourcesHasDocuments entries from snake_case JSON keys. The list defaults to empty, so a
 * missing key gives no entries.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MutipleDocumentModel(
        @SerializedName("id")
        @Expose
        var id: Int? = null,

        @SerializedName("name")
        @Expose
        var name: String? = null,

        @SerializedName("created_at")
        @Expose
        var created_at: String? = null,

        @SerializedName("updated_at")
        @Expose
        var updated_at: String? = null,

        @SerializedName("resource_has_documents")
        @Expose
        var resource_has_documents: ArrayList<ResourcesHasDocuments> =
                ArrayList()

) : Serializable

/*
 * Holds a document's id and name together with the ResourcesHasDocuments entries read from the
 * resource_has_documents key.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The list defaults to an empty ArrayList, so an instance built without that argument has an empty
 * list, not null.
 */
data class CreateDocumentResponse(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("resource_has_documents")
    var resourcesHasDocuments: ArrayList<ResourcesHasDocuments> = ArrayList(),
    ): Serializable
{}

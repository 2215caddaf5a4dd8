/*
 * Links a resource to the single Document read from the document key, declared as a non-null
 * property.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourcesHasDocuments(
    @Expose @SerializedName("document") var document: Document
) : Serializable

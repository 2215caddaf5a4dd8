/*
 * Wraps a single non-null Document that Gson reads from the JSON key "document".
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JobBoardHasDocuments(
    @SerializedName("document")
    @Expose
    var document: Document
) : Serializable

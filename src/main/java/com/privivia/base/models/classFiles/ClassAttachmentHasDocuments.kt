/*
 * Wraps one Document read from the JSON key document, and is Serializable so it can be written
 * with Java serialization.
 */
package com.privivia.base.models.classFiles

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClassAttachmentHasDocuments(
    @SerializedName("document")
    @Expose
    var document: Document? = null): Serializable

/*
 * Wraps a single Document read from the JSON key "document"; the field stays null when that key is
 * missing.
 */
package com.privivia.base.models.classCalenderEvent

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ClassEventHasDocuments(
    @Expose
    @SerializedName("document")
    var document: Document? = null
) : Serializable

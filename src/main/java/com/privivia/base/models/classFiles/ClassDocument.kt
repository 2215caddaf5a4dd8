package com.privivia.base.models.classFiles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A file to upload: its name, its extension and its content (a local path until it is replaced by
 * the Base64 text that is sent).
 */
class ClassDocument(
    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("extension")
    @Expose
    var extension: String? = null,

    @SerializedName("document")
    @Expose
    var document: String? = null
) : Serializable

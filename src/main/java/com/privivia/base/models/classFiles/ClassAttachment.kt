package com.privivia.base.models.classFiles

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * A class resource: a link (type "link", address in url) or files. language is the language of
 * the texts; translatedText and isTranslated hold a translation made on the device.
 */
class ClassAttachment(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("description")
    @Expose
    var description: String? = null,

    @SerializedName("url")
    @Expose
    var url: String? = null,

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("language")
    @Expose
    var language: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("categories")
    @Expose
    var categories: ArrayList<ResourceCategory>? = ArrayList(),

    @SerializedName("document")
    @Expose
    var document: Document? = null,

    @SerializedName("class_attachment_has_documents")
    @Expose
    var class_attachment_has_documents: ArrayList<ClassAttachmentHasDocuments> = ArrayList(),

    var translatedText: String? = null,
    var isTranslated: Boolean = false,
    var isSelected: Boolean = false
) : Serializable

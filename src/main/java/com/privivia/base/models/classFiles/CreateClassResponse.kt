/*
 * Gson fills this model from a create reply: numeric ids, a title, a free-form description,
 * timestamp strings and a list of ClassAttachmentHasDocuments entries.
 */
package com.privivia.base.models.classFiles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * description is typed Any, so Gson yields whatever JSON shape arrives, such as a string, map or
 * list, and callers must check its type; the document list may hold null entries.
 */
data class CreateClassResponse(
    @SerializedName("class_id")
    @Expose
    var classId: Int? = null,

    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("description")
    @Expose
    var description: Any? = null,

    @SerializedName("document_id")
    @Expose
    var documentId: Int? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("class_attachment_has_documents")
    @Expose
    var class_attachment_has_documents: ArrayList<ClassAttachmentHasDocuments?> = ArrayList()
) : Serializable

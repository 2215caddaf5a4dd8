package com.privivia.base.models.notes

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so a no-argument constructor exists and Gson runs the
 * initializers. An absent note_has_documents key then leaves that list empty.
 * isExpended maps to no JSON key.
 */
class Note(
    @SerializedName("id")
    @Expose
    var id: Int = 0,

    @SerializedName("user_id")
    @Expose
    var userId: Int?= null,

    @SerializedName("created_by")
    @Expose
    var createdBy: CreatedBy?= null,

    @SerializedName("updated_by")
    @Expose
    var updatedBy: UpdatedBy?= null,

    @SerializedName("title")
    @Expose
    var title: String?= null,

    @SerializedName("body")
    @Expose
    var body: String?= null,

    @SerializedName("visibility")
    @Expose
    var noteVisibility: Int?= null,

    @SerializedName("document_id")
    @Expose
    var documentId: Any?= null,

    @SerializedName("deleted_at")
    @Expose
    var deletedAt: Any?= null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String?= null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String?= null,

    @SerializedName("document")
    @Expose
    var document: Document?= null,

    @SerializedName("note_has_documents")
    @Expose
    var noteHasDocuments: ArrayList<NoteHasDocuments> = arrayListOf(),

    var isExpended: Boolean = false
    ) : Serializable

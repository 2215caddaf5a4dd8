/*
 * Links one Note to one Document. Gson fills it from each note_has_documents entry, with the
 * nested document object; every field keeps its snake_case JSON name and defaults to null.
 */
package com.privivia.base.models.notes

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NoteHasDocuments(
    @SerializedName("id") @Expose
    var id: Int?=null,
    @SerializedName("note_id") @Expose
    var note_id: Int?=null,
    @SerializedName("document_id") @Expose
    var document_id: Int?=null,
    @SerializedName("created_at") @Expose
    var created_at: String?=null,
    @SerializedName("updated_at") @Expose
    var updated_at: String?=null,
    @SerializedName("document") @Expose
    var document: Document?=null,

) : Serializable

/*
 * Gson model that links a class event to a document through string ids and can carry the nested
 * Document itself.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, it does not implement Serializable. All six fields default to
 * null.
 */
data class EventDocument(
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("class_event_id")
    var classEventId: String? = null,
    @Expose
    @SerializedName("document_id")
    var documentId: String? = null,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose
    @SerializedName("document")
    var document: Document? = null
)

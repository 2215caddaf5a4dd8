/*
 * Gson model of one template entry that links a document and a form both as nested objects and as
 * numeric ids, plus an envelope id and an integer status. Every field defaults to null, so Gson
 * can build it through the generated no-argument constructor.
 */
package com.privivia.base.models.docusign.templates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * user_id is filled from the JSON key templates.
 */
data class Template(
        @SerializedName("created_at")
        @Expose
        val createdAt: String? = null,

        @SerializedName("document")
        @Expose
        val document: TemplateDoc? = null,

        @SerializedName("document_id")
        @Expose
        val documentId: Int? = null,

        @SerializedName("envelope_id")
        @Expose
        val envelopeId: String? = null,

        @SerializedName("form")
        @Expose
        val form: Form? = null,

        @SerializedName("form_id")
        @Expose
        val formId: Int? = null,

        @SerializedName("id")
        @Expose
        val id: Int? = null,

        @SerializedName("status")
        @Expose
        val status: Int? = null,

        @SerializedName("updated_at")
        @Expose
        val updatedAt: String? = null,

        @SerializedName("templates")
        @Expose
        val user_id: Int? = null
)

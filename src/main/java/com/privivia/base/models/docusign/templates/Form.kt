/*
 * Gson model of a form linked to a template, with timestamps kept as raw strings.
 */
package com.privivia.base.models.docusign.templates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * createdAt, deleted and description have no defaults, so there is no no-argument constructor, and
 * the later defaults apply only to calls made from Kotlin.
 */
data class Form(

        @SerializedName("created_at")
        @Expose
        val createdAt: String,

        @SerializedName("deleted")
        @Expose
        val deleted: Int,

        @SerializedName("description")
        @Expose
        val description: String,

        @SerializedName("id")
        @Expose
        val id: Int? = null,

        @SerializedName("name")
        @Expose
        val name: String? = null,

        @SerializedName("template_id")
        @Expose
        val templateId: String? = null,

        @SerializedName("updated_at")
        @Expose
        val updatedAt: String? = null
)

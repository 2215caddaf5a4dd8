/*
 * Gson model of a template document: its AWS URLs in three sizes, name, size, type, timestamps and
 * owner id, each read from a snake_case JSON key. All fields are nullable and default to null, so
 * a key missing from the JSON leaves its field null. The @Expose marks matter only when the Gson
 * instance excludes unexposed fields.
 */
package com.privivia.base.models.docusign.templates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * userId is typed Any?, so Gson fills it with whatever JSON type arrives rather than failing on a
 * number or a string.
 */
class TemplateDoc(
    @field:Expose
    @field:SerializedName("aws_url_medium")
    val awsUrlMedium: String? = null,
    @field:Expose
    @field:SerializedName("aws_url_original")
    val awsUrlOriginal: String? = null,
    @field:Expose
    @field:SerializedName("aws_url_thumb")
    val awsUrlThumb: String? = null,
    @field:Expose
    @field:SerializedName("created_at")
    val createdAt: String? = null,
    @field:Expose
    @field:SerializedName("deleted_at")
    val deletedAt: String? = null,
    @field:Expose
    @field:SerializedName("id")
    val id: Int? = null,
    @field:Expose
    @field:SerializedName("name")
    val name: String? = null,
    @field:Expose
    @field:SerializedName("name_aws")
    val nameAws: String? = null,
    @field:Expose
    @field:SerializedName("size")
    val size: String? = null,
    @field:Expose
    @field:SerializedName("type")
    val type: String? = null,
    @field:Expose
    @field:SerializedName("updated_at")
    val updatedAt: String? = null,
    @field:Expose
    @field:SerializedName("user_id")
    val userId: Any? = null
) : Serializable{

    /**
     * Encodes only spaces, leaving other characters as they are: "my file.pdf" becomes
     * "my%20file.pdf"; it returns null when awsUrlOriginal is null.
     */
    fun originalUrl(): String? {
        return awsUrlOriginal?.replace(" ", "%20")
    }
}

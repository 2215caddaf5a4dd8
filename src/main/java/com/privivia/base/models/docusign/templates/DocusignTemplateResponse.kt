/*
 * Gson model for one page of a paged template listing: the templates sit under the JSON key data,
 * beside the page, per_page, last_page and total numbers. Every parameter has a default, so Kotlin
 * generates a no-argument constructor, and both lists start empty rather than null when their key
 * is absent.
 */
package com.privivia.base.models.docusign.templates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocusignTemplateResponse(@SerializedName("data") @Expose
                               val templates: ArrayList<Template> = ArrayList(),
                               @SerializedName("last_page") @Expose
                               val lastPage: Int? = null,
                               @SerializedName("page")
                               @Expose
                               val page: Int? = null,
                               @SerializedName("per_page")
                               @Expose
                               val perPage: Int? = null,
                               @SerializedName("total")
                               @Expose
                               val total: Int? = null,
                               @SerializedName("user_roles_count")
                               @Expose
                               val userRolesCount: List<Any> = ArrayList())

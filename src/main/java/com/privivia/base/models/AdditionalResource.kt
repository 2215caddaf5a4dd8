package com.privivia.base.models

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * An additional resource (a link, a text or files) or, with type "resource", a folder of them.
 * language is the language the texts were written in.
 */
class AdditionalResource(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("url")
    var link: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("language")
    var language: String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("category")
    var category: ArrayList<ResourceCategory>? = ArrayList(),

    @Expose
    @SerializedName("resource_has_documents")
    var resourcesHasDocuments: ArrayList<ResourcesHasDocuments>? = ArrayList()
) : Serializable

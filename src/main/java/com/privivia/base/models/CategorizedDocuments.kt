/*
 * Holds a named category of documents read from JSON by Gson, pairing the category id and name
 * with the Document objects filed under it.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so a no-argument constructor exists and missing keys keep these
 * defaults. The generated copy shares the same documents list.
 */
data class CategorizedDocuments(

    @field:SerializedName("id")
    @field:Expose
    var id: Int? = null,

    @field:SerializedName("name")
    @field:Expose
    var name: String? = null,

    @field:SerializedName("created_at")
    @field:Expose
    var created_at: String? = null,

    @field:SerializedName("updated_at")
    @field:Expose
    var updated_at: String? = null,

    @field:SerializedName("category")
    @field:Expose
    var category: Int? = null,

    @field:SerializedName("category_name")
    @field:Expose
    var categoryName: String? = null,

    @field:SerializedName("documents")
    @field:Expose
    var documents: ArrayList<Document> = arrayListOf(),

    ) : Serializable

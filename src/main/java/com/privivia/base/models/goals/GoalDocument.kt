/*
 * Links a goal to a document by goal and document ids, with a title, an index and an optional
 * nested Document.
 */
package com.privivia.base.models.goals

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isLocalFile has no Gson annotations and defaults to false. Java serialization needs the nested
 * Document to be serializable too.
 */
class GoalDocument(
        @field:Expose
        @field:SerializedName("id")
        var id: Int? = null,
        @field:Expose
        @field:SerializedName("index")
        var index: Int? = null,
        @field:Expose
        @field:SerializedName("title")
        var title: String? = null,
        @field:Expose
        @field:SerializedName("goal_id")
        var goalId: Int? = null,
        @field:Expose
        @field:SerializedName("document_id")
        var documentId: Int? = null,
        @field:Expose
        @field:SerializedName("document")
        var document: Document? = null,
        var isLocalFile: Boolean = false
) : Serializable

/*
 * Holds one question within a goal as Gson reads it from JSON. It carries the title, the input
 * type, a placeholder, the answer and option lists, an optional flag and attached goal documents,
 * plus a local priority.
 */
package com.privivia.base.models.goals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GoalQuestion(
        @SerializedName("id")
        @Expose
        var id: String? = null,

        @SerializedName("goal_id")
        @Expose
        var userId: String? = null,

        @SerializedName("question_id")
        @Expose
        var questionId: String? = null,

        @SerializedName("title")
        @Expose
        var title: String? = null,

        @SerializedName("type")
        @Expose
        var type: String? = null,

        @SerializedName("placeholder")
        @Expose
        var placeholder: String? = null,

        @SerializedName("answer")
        @Expose
        var answer: ArrayList<String>? = ArrayList(),

        @SerializedName("options")
        @Expose
        var options: ArrayList<String>? = ArrayList(),

        @SerializedName("optional")
        @Expose
        var optional: String? = null,

        @SerializedName("goal_documents")
        @Expose
        var goalDocuments: ArrayList<GoalDocument>? = null,

        var priority: Int = 0

) : Serializable

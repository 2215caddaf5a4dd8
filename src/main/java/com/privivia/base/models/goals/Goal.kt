/*
 * Gson model of a goal and its short-term and long-term parts, with ids, descriptions and due or
 * completion dates all held as strings. It also holds lists of answers, steps, documents,
 * attachments and attachment ids to delete. Exposed fields map to snake_case keys. The trailing
 * properties without annotations are skipped by a Gson instance that excludes unexposed fields, so
 * they keep their defaults on parsed objects.
 */
package com.privivia.base.models.goals

import com.privivia.base.models.classFiles.ClassAttachment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin gives this class a no-argument constructor, and
 * keys absent from the JSON keep their defaults: empty lists for the collections, "" for the three
 * icon URLs, and true for canEditCompleteStatus. The "goal_answers" key fills goalQuestions. Java
 * serialization of a Goal succeeds only if GoalQuestion, GoalStep, GoalDocument and
 * ClassAttachment are serializable as well.
 */
class Goal(
        @field:Expose
        @field:SerializedName("id")
        var id: String? = null,
        @field:Expose
        @field:SerializedName("user_id")
        var userId: String? = null,
        @field:Expose
        @field:SerializedName("category_id")
        var categoryId: String? = null,
        @field:Expose
        @field:SerializedName("description")
        var description: String? = null,
        @field:Expose
        @field:SerializedName("short_term_goal_description")
        var shortTermGoalDesc: String? = null,
        @field:Expose
        @field:SerializedName("short_term_goal_due_date")
        var shortTermGoalDueDate: String? = null,
        @field:Expose
        @field:SerializedName("long_term_goal_description")
        var longTermGoalDesc: String? = null,
        @field:Expose
        @field:SerializedName("long_term_goal_due_date")
        var longTermGoalDueDate: String? = null,
        @field:Expose
        @field:SerializedName("short_term_complete_date")
        var shortTermGoalCompleteDate: String? = null,
        @field:Expose
        @field:SerializedName("long_term_complete_date")
        var longTermGoalCompleteDate: String? = null,
        @field:Expose
        @field:SerializedName("goal_complete_date")
        var goalCompleteDate: String? = null,
        @field:Expose
        @field:SerializedName("goal_status")
        var goalStatus: String? = null,
        @field:Expose
        @field:SerializedName("goal_answers")
        var goalQuestions: ArrayList<GoalQuestion> = arrayListOf(),
        @field:Expose
        @field:SerializedName("goal_steps")
        var goalSteps: ArrayList<GoalStep> = arrayListOf(),
        @field:Expose
        @field:SerializedName("goal_documents")
        var goalDocuments: ArrayList<GoalDocument> = arrayListOf(),
        @field:Expose
        @field:SerializedName("delete_attachments")
        var deleteAttachments: ArrayList<Int> = arrayListOf(),
        @field:Expose
        @field:SerializedName("attachments")
        var attachment: ArrayList<ClassAttachment> = arrayListOf(),
        @field:Expose
        @field:SerializedName("aws_url_thumb")
        var thumbUrl: String? = "",
        @field:Expose
        @field:SerializedName("aws_url_medium")
        var mediumUrl: String? = "",
        @field:Expose
        @field:SerializedName("aws_url_original")
        var originalIconUrl: String? = "",
        @field:Expose
        @field:SerializedName("name")
        var name: String? = null,
        var title: String = "",
        var goalDescription: String = "",
        var isShortTermOptional: Int? = null,
        var isLongTermOptional: Int? = null,
        var completedGoals: Int = 0,
        var goalListSize: Int = 0,
        var canEditCompleteStatus: Boolean = true
) : Serializable

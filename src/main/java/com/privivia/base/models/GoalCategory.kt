/*
 * Gson model of a goal category: its name and description, icon URLs in three sizes, Int values
 * for optional_short_term, optional_long_term and can_add, and its nested Goal list.
 */
package com.privivia.base.models

import com.privivia.base.models.goals.Goal
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * This is not a data class, so equality is by identity. originalIconUrl defaults to an empty
 * string while the other strings default to null, and goalsList starts as an empty ArrayList.
 */
class GoalCategory(
        @Expose
        @SerializedName("id")
        var id: String? = null,
        @Expose
        @SerializedName("name")
        var name: String? = null,
        @Expose
        @SerializedName("description")
        var description: String? = null,
        @Expose
        @SerializedName("optional_short_term")
        var isShortTermOptional: Int? = null,
        @Expose
        @SerializedName("optional_long_term")
        var isLongTermOptional: Int? = null,
        @Expose
        @SerializedName("aws_url_thumb")
        var thumbUrl: String? = null,
        @Expose
        @SerializedName("aws_url_medium")
        var mediumUrl: String? = null,
        @Expose
        @SerializedName("aws_url_original")
        var originalIconUrl: String? = "",
        @Expose
        @SerializedName("can_add")
        var canAddGoal: Int? = null,
        @Expose
        @SerializedName("goals")
        var goalsList: ArrayList<Goal> = ArrayList()
)
    : Serializable

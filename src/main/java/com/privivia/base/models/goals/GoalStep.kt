/*
 * Holds one step of a goal as Gson parses it: its title, deadline string, completion date and
 * owning goal id.
 */
package com.privivia.base.models.goals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * deadlineVisible and isExpanded have no Gson annotations, so they start as null and false and are
 * set in code.
 */
class GoalStep(
        @SerializedName("id")
        @Expose
        var id: String? = null,

        @SerializedName("title")
        @Expose
        var title: String? = null,

        @SerializedName("dead_line")
        @Expose
        var deadline: String? = null,

        var deadlineVisible: String? = null,

        @SerializedName("step_complete_date")
        @Expose
        var completeDate: String? = null,

        @SerializedName("goal_id")
        @Expose
        var goalId: String? = null,

        var isExpanded: Boolean = false

) : Serializable

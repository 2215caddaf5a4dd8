/*
 * Wraps a page of goals from JSON: the goals array plus its meta block.
 */
package com.privivia.base.models.goals

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Neither parameter has a default, so callers must pass both a list and a Meta.
 */
class Goals(

        @SerializedName("goals")
        @Expose
        var goalsList: ArrayList<Goal>,

        @SerializedName("meta")
        @Expose
        var meta: Meta): Serializable

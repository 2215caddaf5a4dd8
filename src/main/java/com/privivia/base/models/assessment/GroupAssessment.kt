package com.privivia.base.models.assessment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A group of assessment tests with how many assessments it holds. An entry without an id is the
 * local "Other" group.
 */
class GroupAssessment(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("assessments_count")
    @Expose
    var assessmentsCount: Int? = null
) : Serializable

/*
 * Describes one top-level input field of a test by its type, option strings and placeholder; it is
 * Serializable so AssessmentTestDetailResponse can hold it.
 */
package com.privivia.base.models.assessment.assessmentTestDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssessmentField(
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("options") var options: ArrayList<String>? = null,
    @Expose @SerializedName("placeholder") var placeholder: String? = null
) : Serializable

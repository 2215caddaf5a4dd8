/*
 * Describes one input field within a test section. Unlike AssessmentField, its options default to
 * an empty list, so they stay non-null unless the JSON sends an explicit null.
 */
package com.privivia.base.models.assessment.assessmentTestDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SectionField(
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("options") var options: ArrayList<String>? = ArrayList(),
    @Expose @SerializedName("placeholder") var placeholder: String? = null
) : Serializable

/*
 * Models one section of a test, pairing its four field descriptors with the four lists of entered
 * values and a comment.
 */
package com.privivia.base.models.assessment.assessmentTestDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TestSection(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("test_id") var testId: Int? = null,
    @Expose @SerializedName("created_at") var createdAt: Any? = null,
    @Expose @SerializedName("updated_at") var updatedAt: Any? = null,
    @Expose @SerializedName("result_field") var restulField: SectionField? = SectionField(),
    @Expose @SerializedName("level_field") var levelField: SectionField? = SectionField(),
    @Expose @SerializedName("score_field") var scoreField: SectionField? = SectionField(),
    @Expose @SerializedName("scale_score_field") var scaleScoreField: SectionField? = SectionField(),
    @Expose @SerializedName("result") var result: ArrayList<String>? = ArrayList(),
    @Expose @SerializedName("level") var level: ArrayList<String>? = ArrayList(),
    @Expose @SerializedName("score") var score: ArrayList<String>? = ArrayList(),
    @Expose @SerializedName("scale_score") var scaleScore: ArrayList<String>? = ArrayList(),
    @Expose @SerializedName("comments") var comments: String? = null,
    var isQualified: String? = "Click to open and enter section results"
) : Serializable

/*
 * Holds a test's full definition: four field descriptors for result, level, score and scale score,
 * plus its sections, comments and attached Documents.
 */
package com.privivia.base.models.assessment.assessmentTestDetail

import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The level_field key is stored in assessmentField. createdAt and updatedAt are typed Any, so Gson
 * fills them with whatever JSON type arrives, such as a string or null. The object can be
 * serialized whole only if every non-null value it holds is serializable too.
 */
class AssessmentTestDetailResponse(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("created_at") var createdAt: Any? = null,
    @Expose @SerializedName("updated_at") var updatedAt: Any? = null,
    @Expose @SerializedName("result_field") var resultField: AssessmentField? = null,
    @Expose @SerializedName("level_field") var assessmentField: AssessmentField? = null,
    @Expose @SerializedName("score_field") var scoreField: AssessmentField? = null,
    @Expose @SerializedName("scale_score_field") var scaleScoreField: AssessmentField? = null,
    @Expose @SerializedName("test_sections") var testSections: ArrayList<TestSection>? = null,
    @Expose @SerializedName("comments") var comments: String? = null,
    @Expose @SerializedName("attachments") var attachments: ArrayList<Document>? = null

) : Serializable

/*
 * Request body for creating or editing an assessment, sent with the api token and mapped to JSON
 * keys by Gson. The per-field SectionField objects and the result, level, score and scale score
 * lists start non-null, while the test sections start null.
 */
package com.privivia.base.models.assessment

import com.privivia.base.models.assessment.assessmentTestDetail.SectionField
import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The keys cross over: assessmentId is written under the key id, and id is written under
 * assessment_id. Gson leaves out null fields by default, so a fresh instance still sends the four
 * empty section field objects and the empty lists, but sends testSections only once it is set.
 * deleteAttachmentIds holds the ids of attachments to remove, as strings.
 */
class CreateEditAssessmentModel(
    @SerializedName("api_token")
    @Expose
    var apiToken: String? = null,
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null,
    @SerializedName("id")
    @Expose
    var assessmentId: Int? = null,

    @SerializedName("assessment_id")
    @Expose
    var id: Int? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("created_at")
    @Expose
    var createdAt: Any? = null,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: Any? = null,
    @SerializedName("result_field")
    @Expose
    var resultField: SectionField? = SectionField(),
    @SerializedName("level_field")
    @Expose
    var levelField: SectionField? = SectionField(),
    @SerializedName("score_field")
    @Expose
    var scoreField: SectionField? = SectionField(),
    @SerializedName("scale_score_field")
    @Expose
    var scaleScoreField: SectionField? = SectionField(),

    @SerializedName("test_date")
    @Expose
    var testDate: String? = null,
    @SerializedName("future_test_date")
    @Expose
    var futureTestDate: String? = null,
    @SerializedName("level")
    @Expose
    var level: ArrayList<String>? = ArrayList(),
    @SerializedName("score")
    @Expose
    var score: ArrayList<String>? = ArrayList(),
    @SerializedName("scale_score")
    @Expose
    var scaleScore: ArrayList<String>? = ArrayList(),
    @SerializedName("result")
    @Expose
    var result: ArrayList<String>? = ArrayList(),
    @SerializedName("comments")
    @Expose
    var comments: String? = null,

    @SerializedName("test_sections")
    @Expose
    var testSections: ArrayList<TestSection>? = null,

    @SerializedName("delete_attachments")
    @Expose
    var deleteAttachmentIds: ArrayList<String>? = ArrayList()
)

/*
 * Describes the JSON body returned after an assessment is created or edited, with each property
 * filled by Gson from the key named in its @SerializedName.
 */
package com.privivia.base.models.assessment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateEditAssessmentResponse(

    @Expose @SerializedName("id"               ) var id              : Int?               = null,
    @Expose @SerializedName("user_id"          ) var userId          : Int?               = null,
    @Expose @SerializedName("test_id"          ) var testId          : Int?               = null,
    @Expose @SerializedName("test_name"        ) var testName        : String?            = null,
    @Expose @SerializedName("test_date"        ) var testDate        : String?            = null,
    @Expose @SerializedName("future_test_date" ) var futureTestDate  : String?            = null,
    @Expose @SerializedName("comments"         ) var comments        : String?            = null,
    @Expose @SerializedName("created_at"       ) var createdAt       : String?            = null,
    @Expose @SerializedName("updated_at"       ) var updatedAt       : String?            = null,
    @Expose @SerializedName("result"           ) var result          : ArrayList<String>? = null,
    @Expose @SerializedName("level"            ) var level           : ArrayList<String>? = null,
    @Expose @SerializedName("score"            ) var score           : ArrayList<String>? = null,
    @Expose @SerializedName("scale_score"      ) var scaleScore      : ArrayList<String>? = null

)

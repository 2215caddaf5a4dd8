package com.privivia.base.models.assessment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to deleting an assessment. The row is removed only when message is present.
 */
class DeleteAssessmentResponse(
    @Expose
    @SerializedName("message")
    var message: String? = null
)

/*
 * Wraps the assessments returned by a listing call together with their Meta object, and either
 * stays null when its key is absent.
 */
package com.privivia.base.models.assessment.assessmentListing

import com.privivia.base.models.Meta
import com.privivia.base.models.assessment.Assessment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssessmentListingResponse(
    @Expose @SerializedName("assessments") var assessments: ArrayList<Assessment>? = null,
    @Expose @SerializedName("meta") var meta: Meta? = null
)

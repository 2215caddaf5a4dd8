/*
 * Gson model that maps the reply's "tests" array to a nullable list of GroupAssessment, left null
 * when absent.
 */
package com.privivia.base.models.assessment.groupAssessmentTestListing

import com.privivia.base.models.assessment.GroupAssessment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class AssessmentTestListingResponse (

        @Expose
        @SerializedName("tests")
        var groupAssessments: ArrayList<GroupAssessment>? = null
): Serializable

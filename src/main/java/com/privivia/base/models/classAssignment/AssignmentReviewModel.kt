/*
 * Holds a review payload, the submission under "assignmentSubmission" plus a code string; all
 * parameters have defaults, so the submission starts as an empty AssignmentSubmission rather than
 * null.
 */
package com.privivia.base.models.classAssignment

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
data class AssignmentReviewModel(

    @SerializedName("assignmentSubmission")
    @Expose
    var assignmentSubmission: AssignmentSubmission? = AssignmentSubmission(),

    @SerializedName("code")
    @Expose
    var code: String? = null
) : Serializable

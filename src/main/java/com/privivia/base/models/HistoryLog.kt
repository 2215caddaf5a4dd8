/*
 * Holds one history entry that Gson parses from JSON, with each @SerializedName key mapping a
 * snake_case field onto a property. The nested user, step and submission objects are parsed into
 * their own models. Java serialization of an entry also writes those nested objects, so their
 * types must be serializable as well.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HistoryLog (
    @SerializedName("id")
    @Expose
    val id: Int = 0,

    @SerializedName("status")
    @Expose
    val status: Int = 0,

    @SerializedName("user_id")
    @Expose
    val userId: Int = 0,

    @SerializedName("student_process_step_id")
    @Expose
    val studentProcessStepId: Int = 0,

    @SerializedName("step_submission_id")
    @Expose
    val stepSubmissionId: Int = 0,

    @SerializedName("resent_reason")
    @Expose
    val resentReason: String? = null,

    @SerializedName("reason_locale")
    @Expose
    val reasonLocale: String = "",

    @SerializedName("updated_at")
    @Expose
    val updatedAt: String = "",

    @SerializedName("created_at")
    @Expose
    val createdAt: String = "",

    @SerializedName("user")
    @Expose
    val user: User? = null,

    @SerializedName("step")
    @Expose
    val step: Steps? = null,

    @SerializedName("submission")
    @Expose
    val submission: Submission? = null
) : Serializable

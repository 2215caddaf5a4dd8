/*
 * Describes one document submission within a process step: its ids, timestamps, status, reviewer,
 * resend reason, nested Document and HistoryLog. Only status, document and historyLog can be
 * reassigned after construction.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * document and historyLog have no defaults, so no no-arg constructor exists and code building a
 * Submission must pass both.
 */
data class Submission(
    @Expose
    @SerializedName("resent_reason")
    val resentReason: String? = null,

    @Expose
    @SerializedName("updated_at")
    val updatedAt: String = "",

    @Expose
    @SerializedName("student_process_step_id")
    val studentProcessStepId: Int = 0,

    @Expose
    @SerializedName("created_at")
    val createdAt: String = "",

    @Expose
    @SerializedName("id")
    val id: Int = 0,

    @Expose
    @SerializedName("document_id")
    val documentId: Int = 0,

    @Expose
    @SerializedName("reason_locale")
    val reasonLocale: String = "",

    @Expose
    @SerializedName("approved_or_rejected_by")
    val approvedOrRejectedBy: String? = null,

    @Expose
    @SerializedName("status")
    var status: Int = 0,

    @Expose
    @SerializedName("document")
    var document: Document,

    @Expose
    @SerializedName("history_log")
    var historyLog: HistoryLog?
) : Serializable

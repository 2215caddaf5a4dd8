/*
 * Models one step of a student process as Gson reads it from JSON, together with state that is
 * never mapped from a server key (flags, counters, a translation, removed attachment ids). The
 * mapped properties take their JSON keys from @SerializedName. The unmapped ones keep the defaults
 * given here. Serializable lets a whole step be written with Java serialization, which works only
 * if every non-null nested HistoryLog, ProcessStep, Document, Submission and stepDependency is
 * serializable too.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor. Gson can then
 * keep these defaults for keys missing from the JSON, such as an empty attachments list or
 * isDependeciesMet set to true. A key sent as explicit null still sets the property to null, even
 * on non-null types like attachments.
 */
data class Steps(
    @SerializedName("id") @Expose var id: Int? = null,
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("type") @Expose var type: String? = null,
    @SerializedName("link") @Expose var link: String? = null,
    @SerializedName("platform") @Expose var platform: Int? = null,
    @SerializedName("history_logs") @Expose var historyLogs: ArrayList<HistoryLog>? = null,
    @SerializedName("history_log") @Expose var historyLog: HistoryLog? = null,
    @SerializedName("platform_id") @Expose var platformId: String? = null,
    @SerializedName("status") @Expose var status: Int? = null,
    @SerializedName("resent_reason") @Expose var resentReason: String? = null,
    @SerializedName("reason_locale") @Expose var reasonLocale: String? = null,
    @SerializedName("process_steps_id") @Expose var processStepsId: Int? = null,
    @SerializedName("student_process_id") @Expose var studentProcessId: Int? = null,
    @SerializedName("document_id") @Expose var documentId: String? = null,
    @SerializedName("document_name") @Expose var documentName: String? = null,
    @SerializedName("notes") @Expose var notes: String? = null,
    @SerializedName("created_at") @Expose var createdAt: String? = null,
    @SerializedName("updated_at") @Expose var updatedAt: String? = null,
    @SerializedName("process_step") @Expose var processStep: ProcessStep? = ProcessStep(),
    @SerializedName("attachments") @Expose var attachments: ArrayList<Document> = arrayListOf(),
    @SerializedName("submissions") @Expose var submissions: ArrayList<Submission> = arrayListOf(),
    @SerializedName("dependent_on") @Expose var dependencies: ArrayList<stepDependency> = arrayListOf(),
    var deletedAttachments: ArrayList<String> = arrayListOf(),
    var isTranslated: Boolean = false,
    var isExpanded: Boolean = false,
    var countToSubmit: Int = 0,
    var isSubmitable: Boolean = false,
    var isDependeciesMet: Boolean = true,
    var translatedText: String? = null
): Serializable

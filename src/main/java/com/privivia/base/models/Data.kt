/*
 * Holds one record parsed by Gson: each property takes the snake_case JSON key given by
 * @SerializedName, and @Expose keeps it when Gson handles only exposed fields. Its ids point to a
 * process step, a student process and a document.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so a
 * response without "attachments" leaves an empty list rather than null.
 */
data class Data(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("link")
    var link: String? = null,

    @Expose
    @SerializedName("platform")
    var platform: Int? = null,

    @Expose
    @SerializedName("platform_id")
    var platformId: String? = null,

    @Expose
    @SerializedName("status")
    var status: Int? = null,

    @Expose
    @SerializedName("resent_reason")
    var resentReason: String? = null,

    @Expose
    @SerializedName("reason_locale")
    var reasonLocale: String? = null,

    @Expose
    @SerializedName("process_steps_id")
    var processStepsId: Int? = null,

    @Expose
    @SerializedName("student_process_id")
    var studentProcessId: Int? = null,

    @Expose
    @SerializedName("document_id")
    var documentId: String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @Expose
    @SerializedName("attachments")
    var processAttachments: ArrayList<Document> = arrayListOf()
) : Serializable

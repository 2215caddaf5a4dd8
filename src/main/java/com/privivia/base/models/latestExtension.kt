/*
 * Maps an extension record from JSON to its due date, notes with their locale form, overdue type,
 * giver id and student process id.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * Absent keys keep empty strings or zero, but an explicit JSON null still lands as null.
 */
data class latestExtension(
        @SerializedName("updated_at") @Expose val updatedAt: String="",
        @SerializedName("created_at") @Expose val createdAt: String="",
        @SerializedName("id") @Expose val id: Int=0,
        @SerializedName("student_process_id") @Expose val studentProcessId: Int=0,
        @SerializedName("extension_notes_locale") @Expose val extensionNotesLoacale: String="",
        @SerializedName("extension_notes") @Expose val extensionNotes: String="",
        @SerializedName("due_date") @Expose val dueDate: String="",
        @SerializedName("overdue_type") @Expose val overdueType: Int=0,
        @SerializedName("giver_id") @Expose val giverId: Int=0,

) : Serializable {}

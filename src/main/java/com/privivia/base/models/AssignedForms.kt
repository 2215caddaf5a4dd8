/*
 * Holds one assigned form as read from JSON, with snake_case keys such as "due_date" mapped onto
 * camelCase properties through Gson annotations, and nested steps, attachments and an extension
 * record. Alongside the mapped data it keeps four local properties for translated instructions and
 * notes. Because it is Serializable, an instance can also be passed whole through Java
 * serialization, which writes the nested objects too, so their types must be Serializable as well.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor; a
 * deserializer that uses it leaves absent keys at their defaults, and steps and attachments start
 * as empty lists rather than null.
 */
data class AssignedForms(
    @SerializedName("name")
    @Expose
    var name: String? = null,

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("instructions")
    @Expose
    var instructions: String? = null,

    @SerializedName("instructions_locale")
    @Expose
    var instructionsLocale: String? = null,

    @SerializedName("notes")
    @Expose
    var notes: String? = null,

    @SerializedName("notes_locale")
    @Expose
    var notesLocale: String? = null,

    @SerializedName("status")
    @Expose
    var status: Int? = null,

    @SerializedName("final_submit")
    @Expose
    var finalSubmit: Int? = null,

    @SerializedName("user_id")
    @Expose
    var userId: Int? = null,

    @SerializedName("process_id")
    @Expose
    var processId: Int? = null,

    @SerializedName("is_deleted")
    @Expose
    var isDeleted: Int? = null,

    @SerializedName("update_admin")
    @Expose
    var adminUpdate: Int? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    @SerializedName("due_date")
    @Expose
    var dueDate: String? = null,

    @SerializedName("overdue_type")
    @Expose
    var overdueType: String? = null,

    @SerializedName("latest_extension")
    @Expose
    var latestExtension: latestExtension? = null,

    @SerializedName("steps")
    @Expose
    var steps: ArrayList<Steps> = arrayListOf(),

    @SerializedName("attachments")
    @Expose
    var attachments: ArrayList<Document> = arrayListOf(),

    // Local translation state, not serialized
    var isInstructionsTranslated: Boolean = false,
    var instructionsTranslatedText: String? = null,
    var isNotesTranslated: Boolean = false,
    var notesTranslatedText: String? = null
) : Serializable

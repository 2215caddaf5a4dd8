/*
 * Holds one class-assignment submission as Gson maps it from JSON, with the submitter, attached
 * document, parent assignment and comments nested inside. Dates stay as raw strings, and
 * Serializable lets instances go through Java serialization.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson can use the no-argument constructor; a key missing from
 * the JSON keeps its empty default, while an explicit JSON null still sets the field to null.
 */
data class AssignmentSubmission(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("submitted_date")
    @Expose
    var submittedDate: String? = null,
    @SerializedName("status")
    @Expose
    var status: Int? = null,
    @SerializedName("assignment_id")
    @Expose
    var assignmentId: Int? = null,
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null,
    @SerializedName("document_id")
    @Expose
    var documentId: Int? = null,
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,
    @SerializedName("due_date")
    @Expose
    var dueDate: String? = null,
    @SerializedName("comments")
    @Expose
    var comments: ArrayList<Comments> = arrayListOf(),
    @SerializedName("document")
    @Expose
    var document: AssignmentDocument? = AssignmentDocument(),
    @SerializedName("user")
    @Expose
    var user: User? = User(),
    @SerializedName("assignment")
    @Expose
    var assignment: ClassAssignment? = ClassAssignment()
) : Serializable

/*
 * Holds one student's submission to an assignment, read by Gson from snake_case JSON keys, with
 * the submitting user and the attached document nested inside. Because it is Serializable, Java
 * serialization of an instance also needs User and AssignmentDocument to be serializable.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson can use the no-argument constructor and missing keys keep
 * these defaults. The "document" key fills assignmentDocument, and user and assignmentDocument
 * start as empty objects unless the JSON supplies them.
 */
data class StudentsData(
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
    @SerializedName("user")
    @Expose
    var user: User? = User(),
    @SerializedName("document")
    @Expose
    var assignmentDocument: AssignmentDocument? = AssignmentDocument()
) : Serializable

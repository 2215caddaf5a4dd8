/*
 * Holds one class assignment as parsed from JSON by Gson: scalar fields for scheduling, status and
 * submission counts, plus nested document, assignment, resource, topic, submission and dependency
 * objects. Every property is nullable and defaults to null, so a key missing from the JSON leaves
 * its property null instead of failing the parse. Implementing java.io.Serializable lets Java
 * serialization write an instance, provided the nested types are serializable too.
 */
package com.privivia.base.models.classAssignment

import com.privivia.base.models.Assignment
import com.privivia.base.models.AssignmentsDependencies
import com.privivia.base.models.Document
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClassAssignment(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("instruction")
    var instruction: String? = null,
    @Expose
    @SerializedName("user_id")
    var userId: Int? = null,
    @Expose
    @SerializedName("status")
    var status: Int? = null,
    @Expose
    @SerializedName("class_id")
    var classId: Int? = null,
    @Expose
    @SerializedName("due_date")
    var dueDate: String? = null,
    @Expose
    @SerializedName("due_time")
    var dueTime: String? = null,
    @Expose
    @SerializedName("date_type")
    var dateType: Int? = null,
    @Expose
    @SerializedName("duration")
    var duration: Int? = null,
    @Expose
    @SerializedName("duration_type")
    var durationType: String? = null,
    @Expose
    @SerializedName("overdue_type")
    var overdueType: Int? = null,
    @Expose
    @SerializedName("notification")
    var notification: Int? = null,
    @Expose
    @SerializedName("document_id")
    var documentId: Int? = null,
    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose
    @SerializedName("submittedCount")
    var submittedCount: Int? = null,
    @Expose
    @SerializedName("totalSubmissionCount")
    var totalSubmissionCount: Int? = null,
    @Expose
    @SerializedName("document")
    var document: Document? = null,
    @Expose
    @SerializedName("assignment")
    var assignment: Assignment? = null,
    @Expose
    @SerializedName("class_resource")
    var classResource: ClassAttachment? = null,
    @Expose
    @SerializedName("assignment_topics")
    var assignmentTopics: List<ResourceCategory>? = null,
    @Expose
    @SerializedName("submissions")
    var submissions: ArrayList<Submissions>? = null,
    @Expose
    @SerializedName("dependencies")
    var dependencies: ArrayList<AssignmentsDependencies>? = null,
    @Expose
    @SerializedName("sr")
    var serial: Int? = null
) : Serializable

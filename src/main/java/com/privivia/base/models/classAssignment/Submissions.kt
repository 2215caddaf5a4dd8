/*
 * Carries one submission keyed by user and assignment, with status and raw date strings as Gson
 * parses them.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so absent JSON keys stay null, and dates are never parsed here.
 */
data class Submissions(
	@SerializedName("id")
	@Expose
	var id: Int? = null,
	@SerializedName("user_id")
	@Expose
	var userId: Int? = null,
	@SerializedName("status")
	@Expose
	var status: Int? = null,
	@SerializedName("submitted_date")
	@Expose
	var submittedDate: String? = null,
	@SerializedName("due_date")
	@Expose
	var dueDate: String? = null,
	@SerializedName("assignment_id")
	@Expose
	var assignmentId: Int? = null,
):Serializable

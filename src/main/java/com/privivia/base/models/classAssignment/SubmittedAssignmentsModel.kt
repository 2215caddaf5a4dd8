/*
 * Wraps one page of a paged submissions listing: page counters plus the StudentsData rows under
 * "data".
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both lists default to empty ArrayLists, so an absent key yields an empty list, while an absent
 * counter stays null.
 */
data class SubmittedAssignmentsModel(
	@SerializedName("page")
	@Expose
	var page: Int? = null,
	@SerializedName("last_page")
	@Expose
	var lastPage: Int? = null,
	@SerializedName("total")
	@Expose
	var total: Int? = null,
	@SerializedName("per_page")
	@Expose
	var perPage: Int? = null,
	@SerializedName("data")
	@Expose
	var data: ArrayList<StudentsData> = ArrayList(),
	@SerializedName("user_roles_count")
	@Expose
	var userRolesCount: ArrayList<String> = ArrayList(),
):Serializable

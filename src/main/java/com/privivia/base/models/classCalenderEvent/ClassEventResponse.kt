/*
 * Holds the class_events list and the meta object from one response, and each stays null when its
 * JSON key is missing.
 */
package com.privivia.base.models.classCalenderEvent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ClassEventResponse(
	@Expose
	@SerializedName("class_events")
	var classEvents: ArrayList<ClassEvent>? = null,
	@Expose
	@SerializedName("meta")
	var meta: Meta? = null
) : Serializable

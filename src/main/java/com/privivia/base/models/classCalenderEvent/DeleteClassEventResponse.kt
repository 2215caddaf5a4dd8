/*
 * Maps the success object of a delete reply, and success stays null when that key is absent.
 */
package com.privivia.base.models.classCalenderEvent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeleteClassEventResponse(
	@Expose
	@SerializedName("success")
	var success: Success? = null
) : Serializable

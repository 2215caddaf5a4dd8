/*
 * Carries the next_start_time value of a response as an unparsed string, or null if absent.
 */
package com.privivia.base.models.classCalenderEvent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Meta {
	@Expose
	@SerializedName("next_start_time")
	var nextStartTime: String? = null
}

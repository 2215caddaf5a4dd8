/*
 * Gson model holding one nullable Success read from the "success" key; this Success is imported
 * from the classCalenderEvent package.
 */
package com.privivia.base.models.attendance

import com.privivia.base.models.classCalenderEvent.Success
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateStudentResponse(
    @SerializedName("success")
    @Expose
    var success: Success? = null
) : Serializable

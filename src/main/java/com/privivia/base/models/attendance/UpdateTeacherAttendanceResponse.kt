/*
 * Gson model for a "success" key; with no import, Success resolves to this attendance package's
 * class.
 */
package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateTeacherAttendanceResponse {
    @SerializedName("success")
    @Expose
    var success: Success? = null
}

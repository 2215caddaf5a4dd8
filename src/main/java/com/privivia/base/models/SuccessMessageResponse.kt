/*
 * Wraps one Success object read from the "success" key; it stays null when absent.
 */
package com.privivia.base.models

import com.privivia.base.models.attendance.Success
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SuccessMessageResponse {
    @Expose
    @SerializedName("success")
    var success: Success? = null
}

/*
 * Wraps a process-step response: message, code and student process status, with the payload under
 * the data key.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProcessStepModel(
    @Expose @SerializedName("message") var message: String? = null,
    @Expose @SerializedName("code") var code: Int? = null,
    @Expose @SerializedName("studentProcessStatus") var studentProcessStatus: Int? = null,
    @Expose @SerializedName("data") var data: Data? = Data()
) : Serializable

/*
 * Gson model whose only field is the reply's "success" object, read into Success.
 */
package com.privivia.base.models

import com.privivia.base.models.classFiles.Success
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeleteResponse(
    @Expose
    @SerializedName("success")
    var success: Success? = null
) : Serializable

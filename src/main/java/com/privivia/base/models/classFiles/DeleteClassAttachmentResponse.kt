/*
 * Models a delete reply whose success object, if present, carries a message and a code.
 */
package com.privivia.base.models.classFiles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DeleteClassAttachmentResponse(
    @SerializedName("success")
    @Expose
    var success: Success? = null
) : Serializable

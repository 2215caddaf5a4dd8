/*
 * Gson fills this reply with a nullable list of ClassAttachment items under class_attachments and
 * a Meta object under meta.
 */
package com.privivia.base.models.classFiles

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClassAttachmentResponse(
    @SerializedName("class_attachments")
    @Expose
    var classAttachments: ArrayList<ClassAttachment>? = ArrayList(),

    @SerializedName("meta")
    @Expose
    var meta: Meta? = null
) : Serializable

package com.privivia.base.models.classAssignment.topics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to deleting an assignment topic or an assignment: a message to show and the deleted
 * record (null when nothing was deleted).
 */
class DeleteResponse(
    @SerializedName("message")
    @Expose
    var message: String? = null,

    @SerializedName("data")
    @Expose
    var data: Any? = null
)

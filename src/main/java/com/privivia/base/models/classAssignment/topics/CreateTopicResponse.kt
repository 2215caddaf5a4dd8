package com.privivia.base.models.classAssignment.topics

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to adding an assignment topic: the topic as stored.
 */
class CreateTopicResponse(
    @SerializedName("data")
    @Expose
    var data: ResourceCategory? = null
)

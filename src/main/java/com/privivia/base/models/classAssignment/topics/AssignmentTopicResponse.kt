/*
 * Wraps a Gson-parsed reply: a numeric code plus ResourceCategory items.
 */
package com.privivia.base.models.classAssignment.topics

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssignmentTopicResponse {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    /**
     * Filled from the "data" key. It starts empty, not null.
     */
    @SerializedName("data")
    @Expose
    var list: List<ResourceCategory>? = arrayListOf()

}

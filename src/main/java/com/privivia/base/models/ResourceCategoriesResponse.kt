/*
 * Holds a response with one Resources block and a list of resource categories, both filled by
 * Gson.
 */
package com.privivia.base.models

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ResourceCategoriesResponse {
    @Expose
    @SerializedName("resources")
    var resources: Resources? = null
        /**
         * The setter is private, so outside code can only read what Gson filled in.
         */
        private set
    /**
     * Starts as an empty list, so a response without categories yields an empty list rather than
     * null.
     */
    @Expose
    @SerializedName("categories")
    val resourceCategories = ArrayList<ResourceCategory>()
}

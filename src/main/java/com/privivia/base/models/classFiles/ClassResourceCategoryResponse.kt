package com.privivia.base.models.classFiles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to adding or renaming a class resource category: the category as stored.
 */
class ClassResourceCategoryResponse(
    @SerializedName("data")
    @Expose
    var classResourceCategory: ResourceCategory? = null
)

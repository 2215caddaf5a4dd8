package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Paging data of a list answer. Pages count from 0, so more pages remain while
 * currentPage + 1 < totalPages. Class lists also carry the number of all classes.
 */
class Meta(
    @Expose
    @SerializedName("current_page")
    var currentPage: Int = 0,

    @Expose
    @SerializedName("total_pages")
    var totalPages: Int = 0,

    @Expose
    @SerializedName("total_classes")
    var totalClasses: Int = 0
) : Serializable

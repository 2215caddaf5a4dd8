package com.privivia.base.models.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Paging data of the drop-in student list. Pages count from 0.
 */
class Meta(
    @Expose
    @SerializedName("current_page")
    var currentPage: Int = 0,

    @Expose
    @SerializedName("total_pages")
    var totalPages: Int = 0
) : Serializable

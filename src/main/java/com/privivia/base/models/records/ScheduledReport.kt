/*
 * Models one page of a paged scheduled-report listing as Gson reads it, with the paging numbers
 * and that page's ScheduleReport items.
 */
package com.privivia.base.models.records

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check data and the counts before use.
 */
data class ScheduledReport(
        @field:Expose
        @field:SerializedName("page")
        var page: Int? = null,

        @field:Expose
        @field:SerializedName("last_page")
        var lastPage: Int? = null,

        @field:Expose
        @field:SerializedName("total")
        var total: Int? = null,

        @field:Expose
        @field:SerializedName("per_page")
        var perPage: Int? = null,

        @field:Expose
        @field:SerializedName("data")
        var data: ArrayList<ScheduleReport>? = null
)

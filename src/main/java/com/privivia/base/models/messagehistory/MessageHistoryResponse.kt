/*
 * Wraps one page of message history as a paginated JSON envelope, with the entries in
 * messageHistoryData and page numbers, counts and URLs alongside. No parameter has a default, so
 * Gson fills the fields whose keys are present and leaves absent ones null.
 */
package com.privivia.base.models.messagehistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * perPage is a String, so a JSON number such as 15 is read as "15". nextPageUrl and prevPageUrl
 * are Any, so Gson stores a URL string as a String and a JSON null as null.
 */
class MessageHistoryResponse (
        @field:SerializedName("current_page")
        @field:Expose
        var currentPage: Int?,
        @field:SerializedName("data")
        @field:Expose
        var messageHistoryData: ArrayList<MessageHistoryData>?,
        @field:SerializedName("first_page_url")
        @field:Expose
        var firstPageUrl: String?,
        @field:SerializedName("from")
        @field:Expose
        var from: Int?,
        @field:SerializedName("last_page")
        @field:Expose
        var lastPage: Int?,
        @field:SerializedName("last_page_url")
        @field:Expose
        var lastPageUrl: String?,
        @field:SerializedName("next_page_url")
        @field:Expose
        var nextPageUrl: Any?,
        @field:SerializedName("path")
        @field:Expose
        var path: String?,
        @field:SerializedName("per_page")
        @field:Expose
        var perPage: String?,
        @field:SerializedName("prev_page_url")
        @field:Expose
        var prevPageUrl: Any?,
        @field:SerializedName("to")
        @field:Expose
        var to: Int?,
        @field:SerializedName("total")
        @field:Expose
        var total: Int?
)

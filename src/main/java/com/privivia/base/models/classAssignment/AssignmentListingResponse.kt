/*
 * One page of a paged assignment listing, where the page number, last page, page size and total
 * sit beside the "data" array.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssignmentListingResponse {
    @SerializedName("last_page")
    @Expose
    var lastPage: Int? = null

    @SerializedName("page")
    @Expose
    var page: Int? = null

    @SerializedName("per_page")
    @Expose
    var perPage: Int? = null

    @SerializedName("total")
    @Expose
    var total: Int? = null

    /**
     * The element type is Any, so Gson fills it with generic maps, lists, strings or numbers.
     */
    @SerializedName("user_roles_count")
    @Expose
    var userRolesCount: List<Any>? = null

    @SerializedName("data")
    @Expose
    var assignments: java.util.ArrayList<ClassAssignment>? = java.util.ArrayList()
}

/*
 * Gson model for one page of a paged assignment list, holding the page, last_page, total and
 * per_page paging fields. The JSON data array is held as assignments, which defaults to an empty
 * list.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssignmentDependenciesResponse(

    @Expose
    @SerializedName("page")
    var page: Int? = null,

    @Expose
    @SerializedName("last_page")
    var lastPage: Int? = null,

    @Expose
    @SerializedName("total")
    var total: Int? = null,

    @Expose
    @SerializedName("per_page")
    var perPage: Int? = null,

    @Expose
    @SerializedName("data")
    var assignments: ArrayList<AssignmentDependency>? = ArrayList()

) : Serializable

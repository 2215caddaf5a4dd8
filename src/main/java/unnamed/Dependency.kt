/*
 * Gson model for one dependency of an assignment: its id, its title and the pivot object that
 * links it to an assignment.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dependency(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("pivot")
    var pivot: Pivot? = null


) : Serializable

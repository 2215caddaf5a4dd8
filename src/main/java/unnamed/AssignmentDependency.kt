/*
 * Gson model for an assignment and the assignments it depends on. isSelected carries no JSON
 * annotations and defaults to false.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AssignmentDependency(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("sr")
    var sr: Int? = null,

    @Expose
    @SerializedName("dependencies")
    var dependencies: List<Dependency>? = null,

    var isSelected: Boolean = false
)

/*
 * Gson model for the link record of a dependency, pairing an assignment_id with a dependent_on id;
 * either may be null.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Pivot(

    @Expose
    @SerializedName("assignment_id")
    var assignmentId: Int? = null,

    @Expose
    @SerializedName("dependent_on")
    var dependentOn: Int? = null


) : Serializable

/*
 * Serializable pair of assignments, first and second, each given by an id and a title, all
 * nullable.
 */
package unnamed

import java.io.Serializable

class DependencyBreakdown(
    var firstAssignmentId: Int?,
    var firstAssignmentTitle: String?,
    var secAssignmentId: Int?,
    var secAssignmentTitle: String?
) : Serializable {


}

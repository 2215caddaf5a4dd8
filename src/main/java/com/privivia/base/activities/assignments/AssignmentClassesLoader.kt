/*
 * Requests the class list for one assignment with the active user's token and id, and passes the
 * activity's assignmentClassesResponse to receive it.
 */
package com.privivia.base.activities.assignments

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.retrofitClients.ClassApiClient

class AssignmentClassesLoader(private val assignment: ClassAssignment,
                              private val activity: CreateAssignmentActivity) {

    operator fun invoke() {
        // Throws NullPointerException if there is no active user or it lacks a token or id.
        ClassApiClient.getAssignmentClassesList(
            BaseActivity.activeUser!!.apiToken!!,
            BaseActivity.activeUser!!.id!!,
            assignment.id.toString(),
            activity.assignmentClassesResponse
        )
    }

}

/*
 * Requests one page of classes for the given user id, passing the activity's classResponse to
 * receive it.
 */
package com.privivia.base.activities.assignments

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.retrofitClients.ClassApiClient

class NextClassesLoader(
    private val userId: String,
    private val pageNumber: Int,
    private val activity: CreateAssignmentActivity
) {

    operator fun invoke() {
        // The true and null arguments are fixed here, so only the user id and page number vary
        // between calls.
        ClassApiClient.getClassesList(
            BaseActivity.activeUser!!.apiToken!!,
            userId, true,null,
            pageNumber,
            activity.classResponse
        )
    }

}

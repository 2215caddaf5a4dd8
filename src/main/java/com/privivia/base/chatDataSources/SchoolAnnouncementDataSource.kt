/*
 * Fetches the school's announcement threads from ThreadsApiClient.getSchoolThreads, one page per
 * call. It hands them to completeWithThreads, or hands the error to the listener with a null
 * response.
 */
package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.ThreadsApiClient
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.SchoolThreads
import com.privivia.base.interfaces.IResponse

/**
 * The announcement threads of the user's school, page by page.
 */
class SchoolAnnouncementDataSource : ThreadDataSource() {

    override fun getData(pageNumber: Int, listener: PaginatedResponseListener) {
        // With no token or user id, the listener is never called.
        if (UserSession.apiToken == null || UserSession.userId == null) return
        ThreadsApiClient.getSchoolThreads(
            UserSession.apiToken!!,
            UserSession.userId!!,
            pageNumber,
            object : IResponse<SchoolThreads, ErrorModel> {
                override fun onSuccess(result: SchoolThreads) {
                    // A null meta is reported as one page, with totalPages 1.
                    completeWithThreads(result.threadsList, result.meta, listener)
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onComplete(null, error)
                }
            }
        )
    }
}

/*
 * Fetches the programs' announcement threads using only the session token, and reports them as a
 * single page. A failed request reaches the listener with a null response and the error.
 */
package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.ProgramApiClient
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.program.ProgramThreadResponse

/**
 * The announcement threads of the user's programs. The request has no paging, so one load holds
 * them all.
 */
class ProgramAnnouncementDataSource : ThreadDataSource() {

    override fun getData(pageNumber: Int, listener: PaginatedResponseListener) {
        // Only the token is needed here; the user id is not checked.
        if (UserSession.apiToken == null) return
        ProgramApiClient.getProgramsThreads(
            UserSession.apiToken!!,
            object : IResponse<ProgramThreadResponse, ErrorModel> {
                override fun onSuccess(result: ProgramThreadResponse) {
                    // Passing null meta makes completeWithThreads set totalPages to 1. pageNumber
                    // is never sent.
                    completeWithThreads(result.threads, null, listener)
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onComplete(null, error)
                }
            }
        )
    }
}

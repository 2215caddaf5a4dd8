/*
 * Fetches the announcement threads of the class given at construction from AnnouncementsApiClient.
 * It reports them through completeWithThreads, or reports the error to the listener with a null
 * response.
 */
package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.AnnouncementsApiClient
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Threads
import com.privivia.base.interfaces.IResponse

/**
 * The announcement thread of one class. The announcements request has no paging, so every load
 * asks for the first page.
 */
class ClassAnnouncementDataSource(val classId: String) : ThreadDataSource() {

    override fun getData(pageNumber: Int, listener: PaginatedResponseListener) {
        if (UserSession.apiToken == null || UserSession.userId == null) return
        // pageNumber is not sent, so any page fetchNext asks for returns the same threads.
        // addModels then replaces those threads by id instead of adding them twice.
        AnnouncementsApiClient.getThreads(
            UserSession.apiToken!!,
            UserSession.userId!!,
            classId,
            object : IResponse<Threads, ErrorModel> {
                override fun onSuccess(result: Threads) {
                    completeWithThreads(result.threadsList, result.meta, listener)
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onComplete(null, error)
                }
            }
        )
    }
}

/*
 * Fetches the session user's threads from ThreadsApiClient.getAdminThread one page at a time, and
 * creates threads with no class. PaginatedDataSource calls getData from fetchLatest and fetchNext
 * with the page it wants. A success goes through completeWithThreads, and a failure goes to the
 * listener with a null response. The base class then applies either result on the main thread.
 */
package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.ThreadsApiClient
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.SchoolThreads
import com.privivia.base.chatModels.Thread
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document

/**
 * The user's conversations that belong to no class, page by page.
 */
class AdminThreadDataSource : ThreadDataSource() {

    override fun getData(pageNumber: Int, listener: PaginatedResponseListener) {
        // With no token or user id, nothing is requested and the listener is not called.
        if (UserSession.apiToken == null || UserSession.userId == null) return
        ThreadsApiClient.getAdminThread(
            UserSession.apiToken!!,
            UserSession.userId!!,
            pageNumber,
            object : IResponse<SchoolThreads, ErrorModel> {
                override fun onSuccess(result: SchoolThreads) {
                    completeWithThreads(result.threadsList, result.meta, listener)
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onComplete(null, error)
                }
            }
        )
    }

    /**
     * Same as the class source's createThread, but the thread is created with no class.
     */
    fun createThread(
        message: String,
        userIds: List<String>,
        attachmentName: String? = null,
        attachment: String? = null,
        attachmentType: String? = null,
        resouceId: String? = null,
        isClassMessage: String,
        documents: ArrayList<Document>? = null,
        listener: IResponse<Thread, String>
    ) {
        // The null class id makes the shared createThread send no class. On success, the new
        // thread is upserted and sorted into this list before the caller's listener hears of it.
        createThread(
            null, message, userIds, attachmentName, attachment, attachmentType,
            resouceId, isClassMessage, documents, listener
        )
    }
}

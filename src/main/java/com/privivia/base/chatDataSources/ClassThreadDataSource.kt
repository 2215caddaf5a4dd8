/*
 * Loads one class's threads page by page through ThreadsApiClient.getThreads, and creates threads
 * inside that class. getData sends the session token, user id, class id and the page that
 * PaginatedDataSource asks for. completeWithThreads turns the threads and meta into the
 * PaginatedResponse the paging reads, and an error reaches the listener with a null response.
 * createThread passes classId to ThreadDataSource.createThread, which upserts the new thread into
 * this sorted list and notifies content change before the caller's listener.
 */
package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.ThreadsApiClient
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatModels.Threads
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document

/**
 * The conversations of one class, page by page.
 */
class ClassThreadDataSource(val classId: String) : ThreadDataSource() {

    override fun getData(pageNumber: Int, listener: PaginatedResponseListener) {
        // Without a session this returns without calling the listener, as the messages source does.
        if (UserSession.apiToken == null || UserSession.userId == null) return
        ThreadsApiClient.getThreads(
            UserSession.apiToken!!,
            UserSession.userId!!,
            classId,
            pageNumber,
            object : IResponse<Threads, ErrorModel> {
                override fun onSuccess(result: Threads) {
                    // If meta is null, the page is reported with totalPages 1.
                    completeWithThreads(result.threadsList, result.meta, listener)
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onComplete(null, error)
                }
            }
        )
    }

    /**
     * isClassMessage is "1" when the message also goes to the class announcements.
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
        // Without a session, the listener gets onFailure with a message text instead of a request
        // being made.
        createThread(
            classId, message, userIds, attachmentName, attachment, attachmentType,
            resouceId, isClassMessage, documents, listener
        )
    }
}

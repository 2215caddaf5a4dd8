package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.ThreadsApiClient
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ChatModel
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.PaginatedResponse
import com.privivia.base.chatModels.Thread
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document
import com.privivia.base.models.Meta

/**
 * A list of threads. Threads are kept ordered by Thread's own ordering, newest last message first,
 * so a thread upserted with a new last message moves to its place.
 */
abstract class ThreadDataSource : PaginatedDataSource() {

    override fun upsertAll(models: List<ChatModel>) {
        super.upsertAll(models)
        fetchedModels.sort()
    }

    /**
     * Sets the unread count of the thread with this id to 0. Returns whether the thread is held.
     */
    fun resetUnreadCount(threadId: String?): Boolean {
        val thread = findById(threadId) as Thread? ?: return false
        thread.unreadCount = 0
        return true
    }

    /**
     * Reports one page of threads to the listener in the shape the paging expects.
     */
    protected fun completeWithThreads(
        threads: ArrayList<Thread>,
        meta: Meta?,
        listener: PaginatedResponseListener
    ) {
        val response = PaginatedResponse().apply {
            setData(threads)
            meta?.let { setMeta(it) }
        }
        // A list without paging data is one complete page.
        if (meta == null)
            response.totalPages = 1
        listener.onComplete(response, null)
    }

    /**
     * Creates a thread, with the class when one is given, and puts it at the top of this list
     * before the listener hears of it. Errors reach the listener as their text.
     */
    protected fun createThread(
        classId: String?,
        message: String,
        userIds: List<String>,
        attachmentName: String?,
        attachment: String?,
        attachmentType: String?,
        resouceId: String?,
        isClassMessage: String,
        documents: ArrayList<Document>?,
        listener: IResponse<Thread, String>
    ) {
        val apiToken = UserSession.apiToken
        val userId = UserSession.userId
        if (apiToken == null || userId == null) {
            listener.onFailure("Unable to connect to server, Try Again")
            return
        }
        ThreadsApiClient.createThread(
            apiToken, userId, classId, message, userIds,
            attachmentName, attachment, attachmentType,
            resouceId, isClassMessage, documents,
            object : IResponse<Thread, ErrorModel> {
                override fun onSuccess(result: Thread) {
                    upsertAll(listOf(result))
                    notifyContentChange()
                    listener.onSuccess(result)
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onFailure(error.errorString)
                }
            }
        )
    }
}

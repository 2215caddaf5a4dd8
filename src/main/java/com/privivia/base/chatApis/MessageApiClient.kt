/*
 * Builds request parameters for each message endpoint and hands the Retrofit call to enqueueFor.
 * enqueueFor turns the callback into a single listener call: onSuccess with the body, or onFailure
 * with an ErrorModel. Queries and form bodies are plain maps keyed by the server's field names,
 * and optional values are added only when present. Send and reply bodies share putAttachment, so
 * the attachment rules match for both. No state is kept between calls.
 */
package com.privivia.base.chatApis

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatInterfaces.retorfitInterfaces.MessagesInterface
import com.privivia.base.chatModels.DeleteMessageResponse
import com.privivia.base.chatModels.DiscussionAllowResponse
import com.privivia.base.chatModels.EditMessageResponse
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.MessageSummary
import com.privivia.base.chatModels.Messages
import com.privivia.base.chatModels.UserReaction
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document
import com.privivia.base.models.messagehistory.MessageHistoryResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Message endpoints. Each method returns at once; the result reaches the listener later, from the
 * enqueued call's callback.
 */
object MessageApiClient {

    /**
     * A getter, so each access calls Retrofit.create again and uses whatever
     * BaseApiManager.retrofit holds at that moment.
     */
    private val messagesApi: MessagesInterface
        get() = BaseApiManager.retrofit.create(MessagesInterface::class.java)

    fun getMessages(
        apiToken: String,
        userId: String,
        threadId: String,
        pageNumber: Int,
        discussionThreadId: String?,
        listener: IResponse<Messages, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        map["api_token"] = apiToken
        map["user_id"] = userId
        map["thread_id"] = threadId
        // Sent as text because the map holds only strings; for example, page 3 becomes "3".
        map["page_number"] = pageNumber.toString()
        // Replies of a discussion are read from the same endpoint, narrowed to that discussion.
        discussionThreadId?.let { map["discussion_thread_id"] = it }
        messagesApi.getMessages(map).enqueueFor(listener)
    }

    /**
     * Loads the pages of the thread up to and including the message searched for.
     */
    fun getSearchedMessages(
        apiToken: String,
        userId: String,
        threadId: String,
        messageId: String?,
        listener: IResponse<Messages, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        map["api_token"] = apiToken
        map["user_id"] = userId
        map["thread_id"] = threadId
        // Without a message id the key is left out entirely.
        messageId?.let { map["message_id"] = it }
        messagesApi.getSearchedMessages(map).enqueueFor(listener)
    }

    /**
     * Null values are left out of the query rather than sent as the text "null".
     */
    fun searchMessages(
        apiToken: String?,
        userId: String?,
        threadId: String?,
        query: String,
        listener: IResponse<Messages, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        apiToken?.let { map["api_token"] = it }
        userId?.let { map["user_id"] = it }
        threadId?.let { map["thread_id"] = it }
        map["query"] = query
        messagesApi.searchMessages(map).enqueueFor(listener)
    }

    /**
     * The history is paged from 1.
     */
    fun getMessagesHistory(
        apiToken: String,
        userId: String?,
        startDate: String,
        endDate: String,
        filter: String?,
        pageNumber: Int,
        query: String?,
        listener: IResponse<MessageHistoryResponse, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        map["api_token"] = apiToken
        userId?.let { map["user_id"] = it }
        map["start_date"] = startDate
        map["end_date"] = endDate
        filter?.let { map["filter"] = it }
        // The key here is page, not page_number as in getMessages.
        map["page"] = pageNumber.toString()
        // Both null and empty queries are left out, so only real text filters the history.
        if (!query.isNullOrEmpty()) map["query"] = query
        messagesApi.getMessagesHistory(map).enqueueFor(listener)
    }

    fun sendMessage(
        apiToken: String,
        userId: String,
        threadId: String,
        messageText: String,
        enableDiscussion: Int,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        documentId: String? = null,
        documentList: ArrayList<Document>? = null,
        listener: IResponse<Message, ErrorModel>
    ) {
        // Values are Any because the documents entry is a list, not a string.
        val postBody = HashMap<String, Any>()
        postBody["api_token"] = apiToken
        postBody["sender_id"] = userId
        postBody["thread_id"] = threadId
        postBody["message_text"] = messageText
        // The Int flag is sent as its decimal text.
        postBody["allow_discussion"] = enableDiscussion.toString()
        putAttachment(postBody, fileName, file, fileExtension, documentId, documentList)
        messagesApi.sendMessage(postBody).enqueueFor(listener)
    }

    /**
     * Sends a reply into the discussion under the parent message.
     */
    fun replyMessage(
        apiToken: String,
        userId: String,
        threadId: String,
        parentMessageId: String,
        messageText: String,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        documentId: String? = null,
        documentList: ArrayList<Document>? = null,
        listener: IResponse<Message, ErrorModel>
    ) {
        val postBody = HashMap<String, Any>()
        postBody["api_token"] = apiToken
        postBody["sender_id"] = userId
        postBody["thread_id"] = threadId
        // The parent's id goes under message_id. No allow_discussion is sent for a reply.
        postBody["message_id"] = parentMessageId
        postBody["message_text"] = messageText
        putAttachment(postBody, fileName, file, fileExtension, documentId, documentList)
        messagesApi.replyMessage(postBody).enqueueFor(listener)
    }

    fun toggleReaction(
        apiToken: String,
        userId: String,
        messageId: String,
        reactionId: String,
        listener: IResponse<Message, ErrorModel>
    ) {
        val postBody = HashMap<String, String>()
        postBody["api_token"] = apiToken
        postBody["user_id"] = userId
        postBody["message_id"] = messageId
        postBody["reaction_id"] = reactionId
        // Only ids are sent; the listener receives a Message in reply.
        messagesApi.toggleReaction(postBody).enqueueFor(listener)
    }

    fun getMessageReactions(
        apiToken: String,
        messageId: String,
        listener: IResponse<List<UserReaction>, ErrorModel>
    ) {
        // Token and id go as separate arguments, not as a map.
        messagesApi.getMessageReactions(apiToken, messageId).enqueueFor(listener)
    }

    fun getMessageSummary(
        apiToken: String,
        messageId: String,
        listener: IResponse<MessageSummary, ErrorModel>
    ) {
        messagesApi.getMessageSummary(apiToken, messageId).enqueueFor(listener)
    }

    fun editMessage(
        apiToken: String,
        messageId: String,
        messageText: String,
        removeAttachment: String,
        listener: IResponse<EditMessageResponse, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        map["api_token"] = apiToken
        map["message_id"] = messageId
        map["message_text"] = messageText
        // removeAttachment is passed through as the text given.
        map["remove_attachment"] = removeAttachment
        messagesApi.editMessage(map).enqueueFor(listener)
    }

    fun deleteMessage(
        apiToken: String,
        messageId: String,
        listener: IResponse<DeleteMessageResponse, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        map["api_token"] = apiToken
        map["message_id"] = messageId
        messagesApi.deleteMessage(map).enqueueFor(listener)
    }

    /**
     * allowDiscussion is 1 to open the message for replies and 0 to close it.
     */
    fun getToggleDiscussion(
        apiToken: String,
        messageId: String,
        allowDiscussion: Int,
        listener: IResponse<DiscussionAllowResponse, ErrorModel>
    ) {
        val map = HashMap<String, String>()
        map["api_token"] = apiToken
        map["message_id"] = messageId
        map["allow_discussion"] = allowDiscussion.toString()
        messagesApi.getToggleDiscussion(map).enqueueFor(listener)
    }

    /**
     * Same precedence as the thread and scheduled message requests: a document id wins, and only
     * without one are the file fields and a non-empty document list sent.
     */
    private fun putAttachment(
        postBody: HashMap<String, Any>,
        fileName: String?,
        file: String?,
        fileExtension: String?,
        documentId: String?,
        documentList: ArrayList<Document>?
    ) {
        // For example, document id "d1" with a file also given sends only document_id. With no id,
        // a file and an empty list, the three file fields are sent and no documents key.
        if (documentId != null) {
            postBody["document_id"] = documentId
        } else {
            fileName?.let { postBody["attachment_name"] = it }
            file?.let { postBody["attachment"] = it }
            fileExtension?.let { postBody["extension"] = it }
            if (!documentList.isNullOrEmpty())
                postBody["documents"] = documentList
        }
    }

    /**
     * Shared by every endpoint: one enqueue per request, and one listener call per reply or
     * transport failure.
     */
    private fun <T> Call<T>.enqueueFor(listener: IResponse<T, ErrorModel>) {
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // isSuccessful covers status codes 200 to 299.
                if (response.isSuccessful) {
                    // A 2xx reply with no body is reported as a failure carrying its status code.
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure(
                            ErrorModel(
                                response.code(),
                                "Unable to connect to server, Try Again"
                            )
                        )
                    }
                } else {
                    // Error replies go to ApiUtils.parseChatResponseError, which is given the
                    // listener so it can report them.
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            // Transport failures carry no HTTP status, so 500 is reported.
            override fun onFailure(call: Call<T>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }
}

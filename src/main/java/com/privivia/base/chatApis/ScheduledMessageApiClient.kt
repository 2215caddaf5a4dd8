/*
 * Sends scheduled-message requests for a chat thread and reports each outcome to an IResponse
 * listener; the requests list one page, create, edit or delete. Each method builds a
 * ScheduledMessageInterface from BaseApiManager.retrofit, enqueues the call and returns at once,
 * so the result only arrives later through the callback. A 2xx response with a body goes to
 * onSuccess, and a 2xx response without a body becomes an ErrorModel carrying the HTTP code. Any
 * other response goes to ApiUtils.parseChatResponseError, and a transport failure becomes an
 * ErrorModel with code 500. The object keeps no state of its own, so its methods can be called in
 * any order.
 */
package com.privivia.base.chatApis

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatInterfaces.retorfitInterfaces.ScheduledMessageInterface
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatModels.ScheduledMessages
import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so concurrent calls share nothing here except BaseApiManager.retrofit.
 */
internal object ScheduledMessageApiClient {

    /**
     * Fetches one page of a thread's scheduled messages; pageNumber is passed through unchecked,
     * so range handling is left to the server.
     */
    fun getScheduledMessages(
        apiToken: String,
        threadId: String,
        pageNumber: Int,
        listener: IResponse<ScheduledMessages, ErrorModel>
    ) {

        BaseApiManager.retrofit.create(ScheduledMessageInterface::class.java)
            .getScheduledMessages(api_token = apiToken, threadId = threadId, pageNumber = pageNumber)
            .enqueue(object : Callback<ScheduledMessages> {

                override fun onResponse(
                    call: Call<ScheduledMessages>,
                    response: Response<ScheduledMessages>
                ) {
                    // Retrofit treats only 2xx codes as successful; a 204 with no body therefore
                    // reaches the null branch below and is reported with code 204.
                    if (response.isSuccessful) {
                        val scheduledMessages = response.body()
                        if (scheduledMessages != null) {
                            listener.onSuccess(scheduledMessages)
                        } else {
                            listener.onFailure(
                                ErrorModel(
                                    response.code(),
                                    "Unable to connect to server, Try Again"
                                )
                            )
                        }
                    } else {
                        // The error response and the listener are handed over together, so this
                        // method does not report the error itself.
                        ApiUtils.parseChatResponseError(response, listener)
                    }
                }

                // The Throwable is discarded, so timeouts, connection errors and body conversion
                // failures all reach the listener as the same 500 error.
                override fun onFailure(call: Call<ScheduledMessages>, t: Throwable) {
                    listener.onFailure(
                        ErrorModel(
                            500,
                            "Unable to connect to server, Try Again"
                        )
                    )
                }
            })
    }

    /**
     * The listener comes after the defaulted attachment parameters, so callers that skip those
     * arguments must pass listener by name.
     */
    fun scheduleMessage(
        apiToken: String,
        userId: String,
        threadId: String,
        messageText: String,
        enableDiscussion: Int,
        scheduledAt: String,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        documentId: String? = null,
        listener: IResponse<ScheduledMessage, ErrorModel>
    ) {

        // A new map is built for each call; its keys are the server's field names and every value
        // must be a String.
        val params: MutableMap<String, String> = HashMap()
        params["api_token"] = apiToken
        params["sender_id"] = userId
        params["thread_id"] = threadId
        params["message_text"] = messageText
        // The flag is sent as its decimal text, e.g. 1 becomes "1"; no check limits it to 0 or 1.
        params["allow_discussion"] = enableDiscussion.toString()
        params["schedule_at"] = scheduledAt
        // A document id takes precedence: with documentId "d1" and fileName "a.pdf" only
        // document_id is sent. Otherwise each attachment field is added only when non-null, so a
        // partial set can be sent.
        if (documentId != null) {
            params["document_id"] = documentId
        } else {
            fileName?.let { params["attachment_name"] = it }
            file?.let { params["attachment"] = it }
            fileExtension?.let { params["extension"] = it }
        }

        // A new service proxy is created on every call, and enqueue runs the request
        // asynchronously.
        BaseApiManager.retrofit.create(ScheduledMessageInterface::class.java)
            .scheduleMessage(params = params)
            .enqueue(object : Callback<ScheduledMessage> {

                override fun onResponse(
                    call: Call<ScheduledMessage>,
                    response: Response<ScheduledMessage>
                ) {
                    if (response.isSuccessful) {
                        val message = response.body()
                        if (message != null) {
                            listener.onSuccess(message)
                        } else {
                            listener.onFailure(
                                ErrorModel(
                                    response.code(),
                                    "Unable to connect to server, Try Again"
                                )
                            )
                        }
                    } else {
                        ApiUtils.parseChatResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<ScheduledMessage>, t: Throwable) {
                    listener.onFailure(
                        ErrorModel(
                            500,
                            "Unable to connect to server, Try Again"
                        )
                    )
                }
            })
    }

    /**
     * Builds the same parameters as scheduleMessage, plus edit_id and remove_attachment;
     * clearAttachment has no default and must always be given.
     */
    fun editScheduleMessage(
        apiToken: String,
        userId: String,
        threadId: String,
        msgId: String,
        messageText: String,
        enableDiscussion: Int,
        scheduledAt: String,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        clearAttachment: Boolean,
        documentId: String? = null,
        listener: IResponse<ScheduledMessage, ErrorModel>
    ) {

        val params: MutableMap<String, String> = HashMap()
        params["api_token"] = apiToken
        params["sender_id"] = userId
        params["thread_id"] = threadId
        // The id of the scheduled message to replace is sent under edit_id.
        params["edit_id"] = msgId
        // An empty HTML paragraph becomes a single space before sending, e.g.
        // "<p>Hi</p><p>&nbsp;</p>" is sent as "<p>Hi</p> ". Only the edit request does this;
        // scheduleMessage sends the text unchanged.
        params["message_text"] = messageText.replace("<p>&nbsp;</p>", " ")
        params["allow_discussion"] = enableDiscussion.toString()
        params["schedule_at"] = scheduledAt
        if (documentId != null) {
            params["document_id"] = documentId
        } else {
            fileName?.let { params["attachment_name"] = it }
            file?.let { params["attachment"] = it }
            fileExtension?.let { params["extension"] = it }
        }
        // Always sent as "1" or "0", whichever attachment branch ran, so one request can carry
        // remove_attachment "1" together with a new attachment or document_id.
        params["remove_attachment"] = if (clearAttachment) "1" else "0"



        // Uses the same callback handling as scheduleMessage, so edit results reach the listener
        // in the same way.
        BaseApiManager.retrofit.create(ScheduledMessageInterface::class.java)
            .editScheduleMessage(params = params)
            .enqueue(object : Callback<ScheduledMessage> {

                override fun onResponse(
                    call: Call<ScheduledMessage>,
                    response: Response<ScheduledMessage>
                ) {
                    if (response.isSuccessful) {
                        val message = response.body()
                        if (message != null) {
                            listener.onSuccess(message)
                        } else {
                            listener.onFailure(
                                ErrorModel(
                                    response.code(),
                                    "Unable to connect to server, Try Again"
                                )
                            )
                        }
                    } else {
                        ApiUtils.parseChatResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<ScheduledMessage>, t: Throwable) {
                    listener.onFailure(
                        ErrorModel(
                            500,
                            "Unable to connect to server, Try Again"
                        )
                    )
                }
            })
    }

    /**
     * Deletes by message id alone; a successful body is passed on as an untyped map, without any
     * check of its contents.
     */
    fun deleteScheduledMessage(
        apiToken: String,
        messageId: String,
        listener: IResponse<HashMap<String, Any>, ErrorModel>
    ) {

        BaseApiManager.retrofit.create(ScheduledMessageInterface::class.java)
            .deleteScheduledMessage(apiToken = apiToken, messageId = messageId)
            .enqueue(object : Callback<HashMap<String, Any>> {

                override fun onResponse(
                    call: Call<HashMap<String, Any>>,
                    response: Response<HashMap<String, Any>>
                ) {
                    // Deletion also needs a non-null body to count as success; an empty 2xx reply
                    // is reported as a failure with its own code.
                    if (response.isSuccessful) {
                        val message = response.body()
                        if (message != null) {
                            listener.onSuccess(message)
                        } else {
                            listener.onFailure(
                                ErrorModel(
                                    response.code(),
                                    "Unable to connect to server, Try Again"
                                )
                            )
                        }
                    } else {
                        ApiUtils.parseChatResponseError(response, listener)
                    }
                }

                // Any transport failure of the delete call maps to the same code 500 and message
                // as the other methods.
                override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
                    listener.onFailure(
                        ErrorModel(
                            500,
                            "Unable to connect to server, Try Again"
                        )
                    )
                }
            })
    }
}

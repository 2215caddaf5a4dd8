/*
 * Sends the chat-thread requests to the server through Retrofit and reports each outcome to an
 * IResponse listener. Every method creates a ThreadsInterface service from
 * BaseApiManager.retrofit, builds a Call, and enqueues it so the method returns before the network
 * work finishes. Each callback sorts the result the same way. A 2xx response with a usable body
 * goes to onSuccess. A 2xx response without one becomes an ErrorModel carrying the HTTP code. A
 * non-2xx response is handed to ApiUtils.parseChatResponseError. A transport failure becomes an
 * ErrorModel with code 500. The object keeps no state between calls, so methods can be called in
 * any order.
 */
package com.privivia.base.chatApis

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatInterfaces.retorfitInterfaces.ThreadsInterface
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.SchoolThreads
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatModels.Threads
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so every request here stands alone and shares nothing with the others except
 * the BaseApiManager.retrofit instance.
 */
object ThreadsApiClient {
    /**
     * Fetches one page of threads; classId may be null and is passed to the interface as it is,
     * along with pageNumber.
     */
    fun getThreads(
        apiToken: String,
        userId: String, classId: String?, pageNumber: Int,
        listener: IResponse<Threads, ErrorModel>
    ) {
        // A new service proxy is created on each call rather than cached; the Retrofit instance
        // itself is the shared part.
        val services = BaseApiManager.retrofit.create(ThreadsInterface::class.java)
        val call: Call<Threads> =
            services.getThreads(apiToken, userId, classId, pageNumber)
        // enqueue runs the request asynchronously, so the listener is called later from Retrofit's
        // callback, not before getThreads returns.
        call.enqueue(object : Callback<Threads> {
            override fun onResponse(call: Call<Threads>, response: Response<Threads>) {
                if (response.isSuccessful) {
                    // A success code can still carry no body, for example a 204; that case reports
                    // ErrorModel(204, …) instead of calling onSuccess.
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure(
                            ErrorModel(
                                response.code(),
                                "Unable to connect to server, Try Again"
                            )
                        )
                    }
                } else {
                    // Non-2xx responses are not turned into an ErrorModel here; building the error
                    // and calling the listener is left to ApiUtils.
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<Threads>, t: Throwable) {
                // The Throwable is not passed on, so a timeout and a DNS failure both reach the
                // listener as the same code 500 and message.
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Fetches a page of school threads; the request passes pageNumber by name so the interface's
     * third parameter keeps its default.
     */
    fun getSchoolThreads(
        apiToken: String,
        userId: String,
        pageNumber: Int,
        listener: IResponse<SchoolThreads, ErrorModel>
    ) {
        val services = BaseApiManager.retrofit.create(ThreadsInterface::class.java)
        // The third interface parameter keeps its default value
        val call: Call<SchoolThreads> =
            services.getSchoolThreads(apiToken, userId, pageNumber = pageNumber)
        call.enqueue(object : Callback<SchoolThreads> {
            override fun onResponse(call: Call<SchoolThreads>, response: Response<SchoolThreads>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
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

            override fun onFailure(call: Call<SchoolThreads>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Uses the same SchoolThreads response type and listener type as getSchoolThreads, but calls
     * the interface's admin-thread endpoint.
     */
    fun getAdminThread(
        apiToken: String,
        userId: String,
        pageNumber: Int,
        listener: IResponse<SchoolThreads, ErrorModel>
    ) {
        val services = BaseApiManager.retrofit.create(ThreadsInterface::class.java)
        // The third interface parameter keeps its default value
        val call: Call<SchoolThreads> =
            services.getAdminThreads(apiToken, userId, pageNumber = pageNumber)
        call.enqueue(object : Callback<SchoolThreads> {
            override fun onResponse(call: Call<SchoolThreads>, response: Response<SchoolThreads>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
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

            override fun onFailure(call: Call<SchoolThreads>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Unlike getThreads, classId is non-null here, so callers must always supply a class.
     */
    fun getGroupTypeThreads(
        apiToken: String,
        userId: String,
        classId: String,
        pageNumber: Int,
        listener: IResponse<Threads, ErrorModel>
    ) {
        val services = BaseApiManager.retrofit.create(ThreadsInterface::class.java)
        val call: Call<Threads> =
            services.getGroupTypeThreads(apiToken, userId, classId, pageNumber)
        call.enqueue(object : Callback<Threads> {
            override fun onResponse(call: Call<Threads>, response: Response<Threads>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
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

            override fun onFailure(call: Call<Threads>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Creates a thread from a form map and reports only the created Thread, not the whole list the
     * server returns.
     */
    fun createThread(
        apiToken: String, userId: String,
        classId: String?,
        messageText: String,
        recipientsList: List<String>,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        documentId: String?,
        sendInAnnouncement: String?,
        documentList: ArrayList<Document>? = null,
        listener: IResponse<Thread, ErrorModel>
    ) {
        // Values are typed Any so that strings, the recipients list and the Document list can
        // share one map.
        val postBody = HashMap<String, Any>()
        postBody["api_token"] = apiToken
        postBody["sender_id"] = userId
        postBody["message_text"] = messageText
        // The list is stored as a list rather than joined into a string, so its serialized form
        // depends on the converter configured on the Retrofit instance.
        postBody["recipients"] = recipientsList

        // The class_id key is left out entirely when classId is null, rather than sent empty.
        classId?.let { postBody["class_id"] = it }

        // documentId wins over the file fields and documentList: they are sent only when documentId
        // is null, and if all are null no key is written.
        if (documentId != null)
            postBody["document_id"] = documentId
        else {
            fileName?.let { postBody["attachment_name"] = it }
            file?.let { postBody["attachment"] = it }
            fileExtension?.let { postBody["extension"] = it }
            if (documentList!=null)
                postBody["documents"] = documentList
        }

        // Written independently of the document branch, so it can appear alongside either
        // document_id or the attachment fields.
        sendInAnnouncement?.let { postBody["send_in_announcement"] = it }

        val services = BaseApiManager.retrofit.create(ThreadsInterface::class.java)
        // The response is parsed as Threads even though the listener expects a single Thread; the
        // callback below does the narrowing.
        val call: Call<Threads> = services.createThread(postBody)
        call.enqueue(object : Callback<Threads> {
            override fun onResponse(call: Call<Threads>, response: Response<Threads>) {
                if (response.isSuccessful) {
                    // A null body and an empty threadsList end the same way, as a failure carrying
                    // the HTTP code.
                    response.body()?.let { threads ->
                        if (threads.threadsList.isNotEmpty())
                            // Only the first element is used. For example, a list of two threads
                            // passes threadsList[0] and drops the second, while an empty list with
                            // code 200 reports ErrorModel(200, …).
                            listener.onSuccess(threads.threadsList[0])
                        else
                            listener.onFailure(
                                ErrorModel(
                                    response.code(),
                                    "Unable to connect to server, Try Again"
                                )
                            )
                    } ?: run {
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

            override fun onFailure(call: Call<Threads>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Marks when the user last saw a thread; lastSeenDate is sent as the given string, with no
     * formatting or checking here.
     */
    fun updateLastSeen(apiToken: String, userId: String,
                       threadId: String,lastSeenDate: String,
                       listener: IResponse<String, ErrorModel>){
        // All values are strings here, so the map is typed String rather than Any.
        val postBody = HashMap<String, String>()
        postBody["api_token"] = apiToken
        postBody["user_id"] = userId
        postBody["thread_id"] = threadId
        postBody["last_seen"] = lastSeenDate
        val services = BaseApiManager.retrofit.create(ThreadsInterface::class.java)
        // The reply is parsed as a generic map rather than a model class, so any JSON object shape
        // is accepted.
        val call: Call<HashMap<String,Any>> = services.updateLastSeen(postBody)
        call.enqueue(object : Callback<HashMap<String,Any>> {
            override fun onResponse(
                call: Call<HashMap<String,Any>>,
                response: Response<HashMap<String,Any>>
            ) {
                if (response.isSuccessful) {
                    // The listener gets the map's toString text, not its fields. For example, a
                    // body of {"status":"ok"} arrives as "{status=ok}". With several keys, their
                    // order follows HashMap iteration.
                    response.body()?.let { response.body().toString() }?.let {
                        listener.onSuccess(
                            it
                        )
                    } ?: run {
                        listener.onFailure(
                            ErrorModel(
                                response.code(),
                                "Unable to connect to server, Try Again"
                            )
                        )
                    }
                } else {
                    // Failed status codes go through the same shared error parser as the other
                    // requests.
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                // As in the other methods, any transport failure becomes a 500 error, whatever the
                // actual cause.
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })

    }
}

/*
 * Loads program announcement threads in one of two ways: through AnnouncementsInterface for a
 * single program id, or through MiscApiInterface with only the API token. Each is one asynchronous
 * Retrofit call on the shared BaseApiManager.retrofit. Both report through an IResponse listener
 * in the same way: a 2xx response with a body goes to onSuccess, a 2xx response without one goes
 * to onFailure with that status, other statuses go to ApiUtils.parseChatResponseError, and
 * transport errors give code 500. The single-program call yields the same Threads model as
 * AnnouncementsApiClient.getThreads.
 */
package com.privivia.base.chatApis

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatInterfaces.retorfitInterfaces.AnnouncementsInterface
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Threads
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.MiscApiInterface
import com.privivia.base.models.program.ProgramThreadResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ProgramApiClient {

    /**
     * programId is declared nullable but is required, because a null value throws
     * NullPointerException at the !! below before any request is made, and the listener is then
     * never called.
     */
    fun getProgramThreads(apiToken: String, userId: String, programId: String?, listener: IResponse<Threads, ErrorModel>) {
        val announcementsApi = BaseApiManager.retrofit.create(AnnouncementsInterface::class.java)
        // Unlike AnnouncementsApiClient.getThreads, this call sends no trailing fixed argument.
        val call = announcementsApi.getProgramAnnouncement(apiToken, userId, programId!!)
        call.enqueue(object : Callback<Threads> {
            override fun onResponse(call: Call<Threads>, response: Response<Threads>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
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
     * This name differs from getProgramThreads by one letter. This method takes only the token and
     * yields a ProgramThreadResponse instead of Threads.
     */
    fun getProgramsThreads(apiToken: String, listener: IResponse<ProgramThreadResponse, ErrorModel>) {
        val miscApi = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val call = miscApi.getProgramThreads(apiToken)

        call.enqueue(object : Callback<ProgramThreadResponse> {
            override fun onResponse(
                call: Call<ProgramThreadResponse>,
                response: Response<ProgramThreadResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        // A 2xx status with no body, such as 204, reaches the listener as a
                        // failure with code 204.
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
                    }
                } else {
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<ProgramThreadResponse>, t: Throwable) {
                // Every transport error, whatever its cause, reaches the listener as code 500, and
                // the Throwable is not passed on.
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }
}

/*
 * Fetches announcement threads for a user and an optional class through one asynchronous Retrofit
 * call on the shared BaseApiManager.retrofit, and reports the outcome later through the IResponse
 * listener rather than a return value. A 2xx response with a body goes to onSuccess, and a 2xx
 * response without one goes to onFailure. Any other status is handed to
 * ApiUtils.parseChatResponseError, and a transport failure becomes code 500.
 */
package com.privivia.base.chatApis

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatInterfaces.retorfitInterfaces.AnnouncementsInterface
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Threads
import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AnnouncementsApiClient {

    fun getThreads(apiToken: String, userId: String, classId: String?, listener: IResponse<Threads, ErrorModel>) {
        val announcementsApi = BaseApiManager.retrofit.create(AnnouncementsInterface::class.java)

        // classId is forwarded as given, so a null class reaches the interface method unchanged,
        // and the trailing 0 is sent on every call.
        val call = announcementsApi.getThreads(apiToken, userId, classId, 0);

        call.enqueue(object : Callback<Threads> {
            override fun onResponse(call: Call<Threads>, response: Response<Threads>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        // A 2xx status with a null body, such as 204 No Content, reaches the
                        // listener as a failure carrying that status, here 204.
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
}

/*
 * Turns the result of a notification request into a listener call. A 2xx reply with a body goes to
 * onSuccess; every other outcome ends in onFailure with a message string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.notifications.NotificationResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlertsCallback(private val listener: IResponse<NotificationResponse, String>) :
    Callback<NotificationResponse> {
    /**
     * isSuccessful is true only for status codes 200 to 299. A 2xx reply with no body, such as a
     * 204, gets the same generic text as a network failure.
     */
    override fun onResponse(call: Call<NotificationResponse>, response: Response<NotificationResponse>) {

        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            try {
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

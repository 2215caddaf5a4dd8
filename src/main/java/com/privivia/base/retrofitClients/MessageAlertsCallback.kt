/*
 * Routes a message notification response to an IResponse listener. A non-null 2xx body is passed
 * on as is. Error statuses are turned into a message string, and empty bodies and call failures
 * share one generic message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.messageNotification.MessageNotificationResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageAlertsCallback(private val listener: IResponse<MessageNotificationResponse, String>) : Callback<MessageNotificationResponse> {
    override fun onResponse(call: Call<MessageNotificationResponse>, response: Response<MessageNotificationResponse>) {

        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // The try also wraps the listener call. If the listener's own onFailure throws, the
            // catch calls onFailure a second time with the generic text.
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

    override fun onFailure(call: Call<MessageNotificationResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

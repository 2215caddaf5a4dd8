/*
 * Sends the result of a thread lookup, wrapped in a ThreadResponseContainer, to an IResponse
 * listener. A 2xx body goes to onSuccess. Error statuses, empty bodies and transport failures each
 * send one onFailure message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.smsDeeplink.ThreadResponseContainer
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadClassCallback(private val listener: IResponse<ThreadResponseContainer, String>) :
    Callback<ThreadResponseContainer> {
    override fun onResponse(call: Call<ThreadResponseContainer>, response: Response<ThreadResponseContainer>) {

        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // string() consumes the error body, so it can be read only once. Exceptions from the
            // !!, from reading or from getErrorString are caught below and turned into the generic
            // text.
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

    override fun onFailure(call: Call<ThreadResponseContainer>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

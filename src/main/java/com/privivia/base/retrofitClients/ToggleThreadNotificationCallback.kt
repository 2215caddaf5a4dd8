/*
 * Reports a Retrofit Success call to the listener, sending a 2xx body to onSuccess and an empty
 * body or a transport failure to onFailure with a fixed message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ToggleThreadNotificationCallback(private val listener: IResponse<Success, String>) :
    Callback<Success> {

    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if(response.isSuccessful){
            val result = response.body()
            result?.let { listener.onSuccess(it) }?: listener.onFailure("Unable to connect to server, Try Again")
        }else{
            // Non-2xx responses are left entirely to ApiUtils.parseResponseError, which is given
            // both the response and the listener.
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<Success>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

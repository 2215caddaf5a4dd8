/*
 * Converts a Retrofit Success call into listener callbacks: the body on 2xx, a message built from
 * the server's error text for other statuses, and a generic message on transport failure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarkAllAlertsReadCallback (private val listener: IResponse<Success, String>) :
    Callback<Success> {

    override fun onResponse(call: Call<Success>, response: Response<Success>) {

        if(response.isSuccessful){
            val result = response.body()
            // A null body, as from an empty response, takes the elvis branch and reports the
            // generic message.
            result?.let { listener.onSuccess(it) }?:listener.onFailure("Unable to connect to server, Try Again")
        }else{
            try {
                response.errorBody()?.let { listener.onFailure(ApiUtils.getErrorString(it.string().replace("_",""))) }

            }catch (e:Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response arrived, such as on a network error, so there is
     * no server text to parse.
     */
    override fun onFailure(call: Call<Success>, t: Throwable) {
        listener?.onFailure("Unable to connect to server, Try Again")
    }

}

/*
 * Forwards the result of a Retrofit call returning Success to the listener, with onSuccess for a
 * 2xx body and onFailure with a message otherwise.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarkAlertReadCallback (private val listener : IResponse<Success, String>) :
    Callback<Success> {

    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if(response.isSuccessful){
            val result = response.body()
            // A 2xx response can carry no body, and that case is reported as a failure.
            if(result!=null)listener.onSuccess(result)
            else
                listener.onFailure("Unable to connect to server, Try Again")
        }else{
            try {
                // The error text goes to ApiUtils.getErrorString with underscores removed; an
                // exception while reading or parsing it falls to the catch.
                response.errorBody()?.let { listener.onFailure(ApiUtils.getErrorString(it.string().replace("_",""))) }

            }catch (e:Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<Success>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

/*
 * Routes the result of a Retrofit Success call to the listener: onSuccess for a 2xx body,
 * onFailure with a message for empty bodies, error statuses and transport failures.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestExtensionCallback(private val listener: IResponse<Success, String>) :
    Callback<Success> {

    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if(response.isSuccessful){
            val result = response.body()
            result?.let { listener.onSuccess(it) }?: listener.onFailure("Unable to connect to server, Try Again")
        }else{
            try{
                // The !! turns a missing error body into an exception, so the catch produces the
                // generic message for it as well as for read or parse errors.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))

            }catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<Success>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

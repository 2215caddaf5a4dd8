/*
 * Hands the outcome of a Retrofit Success call to the listener; a present 2xx body reaches
 * onSuccess, and all other outcomes reach onFailure with a string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarkProcessViewedCallback(private val listener : IResponse<Success, String>) :
    Callback<Success> {

    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if(response.isSuccessful){
            val body = response.body()
            if(body!=null)listener.onSuccess(body)
            else{
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }else{
            try{
                // string() reads the error body's text, which goes to ApiUtils.getErrorString with
                // underscores removed; any exception here, including a null body under !!, is
                // answered with the generic message.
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

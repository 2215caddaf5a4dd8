/*
 * Maps a Retrofit Success call onto the listener, sending a non-null 2xx body to onSuccess and
 * every other outcome to onFailure as a text message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemindExtensionCallback(private val listener: IResponse<Success, String>) :
    Callback<Success> {

    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if(response.isSuccessful){
            val result = response.body()
            result?.let { listener.onSuccess(it) }?:listener.onFailure("Unable to connect to server, Try Again")
        }else{
            try{
                // For a non-2xx status, for example a 400 whose body holds error_code, the text
                // reaches ApiUtils.getErrorString as errorcode; failures while reading it end in
                // the generic message.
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

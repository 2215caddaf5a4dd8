/*
 * Passes the outcome of a Retrofit call whose body is a HashMap<String, Any> to the listener; the
 * map goes to onSuccess on a 2xx response, and other outcomes send onFailure a message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordCallback(private val listener : IResponse<HashMap<String, Any>, String>) :
    Callback<HashMap<String, Any>> {

    override fun onResponse(call: Call<HashMap<String, Any>>, response: Response<HashMap<String, Any>>) {
        if(response.isSuccessful){
            val result = response.body()
            // The map is passed on as deserialized, with no keys checked; a null body gives the
            // generic failure.
            result?.let { listener.onSuccess(it)}
                ?: listener.onFailure("Unable to connect to server, Try Again")
        }else{
            try{
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))

            }catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

/*
 * Passes the result of a Retrofit ProcessStepModel call to the listener, the body on a 2xx
 * response and a message string on every other path.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ProcessStepModel
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProcessStepCallback(private val listener : IResponse<ProcessStepModel, String>) :
    Callback<ProcessStepModel> {

    override fun onResponse(call: Call<ProcessStepModel>, response: Response<ProcessStepModel>) {
        if(response.isSuccessful){
            val result = response.body()
            result?.let { listener.onSuccess(it)}
                ?: listener.onFailure("Unable to connect to server, Try Again")

        }else{
            try{
                // The error body is read via string(), its underscores removed, and handed to
                // ApiUtils.getErrorString; a missing body, a read error or a parse error ends in
                // the generic message.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))

            }catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<ProcessStepModel>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

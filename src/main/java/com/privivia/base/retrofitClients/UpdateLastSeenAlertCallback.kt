/*
 * Delivers a Retrofit UpdateLastSeenAlert call to the listener: a non-null 2xx body reaches
 * onSuccess, and an empty body, a non-2xx status or a transport failure reaches onFailure with
 * text.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.UpdateLastSeenAlert
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLastSeenAlertCallback (private val listener: IResponse<UpdateLastSeenAlert, String>) :
    Callback<UpdateLastSeenAlert> {

    override fun onResponse(
        call: Call<UpdateLastSeenAlert>,
        response: Response<UpdateLastSeenAlert>
    ) {
        if(response.isSuccessful){
            val body = response.body()
            body?.let { listener.onSuccess(it) }
                ?: listener.onFailure("Unable to connect to server, Try Again")


        }
        else{
            try{
                // Underscores are stripped before ApiUtils.getErrorString sees the text, so
                // error_message arrives as errormessage; a null error body or a read error goes to
                // the catch.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))
            }catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")

            }
        }
    }

    override fun onFailure(
        call: Call<UpdateLastSeenAlert>,
        t: Throwable
    ) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

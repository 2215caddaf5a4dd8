/*
 * Delivers the result of a Retrofit call returning PhoneVerificationResponse to the listener,
 * passing a present 2xx body to onSuccess and reporting an empty body, an error status or a
 * transport failure through onFailure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.PhoneVerificationResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResendVerificationCodeCallback(private val listener: IResponse<PhoneVerificationResponse, String>) :
    Callback<PhoneVerificationResponse> {

    override fun onResponse(call: Call<PhoneVerificationResponse>, response: Response<PhoneVerificationResponse>) {
        if(response.isSuccessful){
            val result = response.body()
            result?.let { listener.onSuccess(it)}?:listener.onFailure("Unable to connect to server, Try Again")
        }else{
            try{
                // The error text has its underscores removed before ApiUtils.getErrorString builds
                // the message from it.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))

            }catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    /**
     * Reached without any HTTP response, so only the generic text can be given.
     */
    override fun onFailure(call: Call<PhoneVerificationResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

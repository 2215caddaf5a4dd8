/*
 * Turns a Retrofit reply carrying a PhoneVerificationResponse into one call on the given IResponse
 * listener, and can be passed as the callback to enqueue. A successful reply with a body goes to
 * onSuccess.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.PhoneVerificationResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyPhoneNumberCallback(private val listener: IResponse<PhoneVerificationResponse, String>) :
    Callback<PhoneVerificationResponse> {
    override fun onResponse(
        call: Call<PhoneVerificationResponse>,
        response: Response<PhoneVerificationResponse>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: listener.onFailure("Unable to connect to server, Try Again")
        } else {
            try {

                // Every underscore is removed from the raw error text before
                // ApiUtils.getErrorString receives it. A missing error body makes the !! throw,
                // and that lands in the catch.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<PhoneVerificationResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")

    }
}

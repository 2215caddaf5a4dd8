/*
 * Reports the outcome of a call that returns AvailabilityResponse to an IResponse listener.
 * Retrofit calls onResponse for any HTTP reply and onFailure when no reply arrives. Every branch
 * here calls the listener directly, except non-2xx replies, which are handed to
 * ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.availability.AvailabilityResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeAvailabilityStatusCallback(private var listener:IResponse<AvailabilityResponse, String>) :Callback<AvailabilityResponse> {
    override fun onResponse(
        call: Call<AvailabilityResponse>,
        response: Response<AvailabilityResponse>
    ) {
        // isSuccessful holds for status codes 200 through 299, and only then does body() hold the
        // parsed AvailabilityResponse.
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<AvailabilityResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

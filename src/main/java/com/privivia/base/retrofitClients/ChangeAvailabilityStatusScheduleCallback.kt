/*
 * Forwards a User reply from an availability schedule request to an IResponse listener, without
 * checking any of the User's fields before calling onSuccess.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeAvailabilityStatusScheduleCallback(private var listener:IResponse<User, String>) :
    Callback<User> {
    override fun onResponse(
        call: Call<User>,
        response: Response<User>
    ) {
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

    /**
     * Retrofit calls this for network errors or exceptions while building or reading the request.
     * The Throwable is dropped, so the listener gets only the generic retry text.
     */
    override fun onFailure(call: Call<User>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

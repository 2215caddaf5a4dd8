/*
 * Adapts a Retrofit call for UsersAddedToClassResponse to the IResponse listener. A 2xx response
 * with a body reaches onSuccess, while an empty body or a transport error reaches onFailure with a
 * fixed message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.addUsersToClass.UsersAddedToClassResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddUsersInClassCallback(private var listener:IResponse<UsersAddedToClassResponse, String>) :
    Callback<UsersAddedToClassResponse> {
    override fun onResponse(
        call: Call<UsersAddedToClassResponse>,
        response: Response<UsersAddedToClassResponse>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // Non-2xx statuses are left to ApiUtils.parseResponseError, which is given this same
            // listener to report through.
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<UsersAddedToClassResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

/*
 * Passes the Retrofit result of a call that returns UsersAddedToClassResponse to an IResponse
 * listener. A 2xx response with a body goes to onSuccess. A 2xx response with no body, or a
 * transport failure, gets a fixed retry message. Any other status code goes to
 * ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.addUsersToClass.UsersAddedToClassResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddRemoveOwnersInClassCallback(private var listener:IResponse<UsersAddedToClassResponse, String>) :
    Callback<UsersAddedToClassResponse> {
    override fun onResponse(
        call: Call<UsersAddedToClassResponse>,
        response: Response<UsersAddedToClassResponse>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                // A 2xx reply with no body, such as a 204, is still reported as a failure.
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<UsersAddedToClassResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

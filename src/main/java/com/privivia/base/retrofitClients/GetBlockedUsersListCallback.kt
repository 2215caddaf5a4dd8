/*
 * Forwards a Peoples reply to an IResponse listener. A missing body and a network failure end in
 * the same retry message, so the listener cannot tell them apart by text.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Peoples
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetBlockedUsersListCallback(private var listener: IResponse<Peoples, String>) :
    Callback<Peoples> {
    override fun onResponse(call: Call<Peoples>, response: Response<Peoples>) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // Error statuses are handed to ApiUtils.parseResponseError together with this
            // listener.
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<Peoples>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

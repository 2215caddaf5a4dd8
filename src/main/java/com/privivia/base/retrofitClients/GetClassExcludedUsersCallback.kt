/*
 * Relays an AddUsersResponse reply to an IResponse listener. The HTTP status and whether a body is
 * present decide between onSuccess, a fixed onFailure message and ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.addUsersToClass.AddUsersResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClassExcludedUsersCallback(private var listener:IResponse<AddUsersResponse, String>) :
    Callback<AddUsersResponse> {
    override fun onResponse(
        call: Call<AddUsersResponse>,
        response: Response<AddUsersResponse>
    ) {
        // For example, a 200 with a JSON body reaches onSuccess, a 204 reaches onFailure, and a
        // 404 goes to parseResponseError.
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

    override fun onFailure(call: Call<AddUsersResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

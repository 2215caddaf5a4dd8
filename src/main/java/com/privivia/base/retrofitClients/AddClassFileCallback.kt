/*
 * Bridges the Retrofit call that creates or edits a class attachment to the caller's IResponse
 * listener, so screens see either a CreateClassResponse or a message string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classFiles.CreateClassResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddClassFileCallback(private val listener: IResponse<CreateClassResponse, String>) :
        Callback<CreateClassResponse> {
    override fun onResponse(call: Call<CreateClassResponse>, response: Response<CreateClassResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                listener.onSuccess(body)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // Non-2xx replies try to surface the server's own error text; any exception while
            // reading or parsing it, including an absent error body, falls back to the generic
            // message.
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (ex: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<CreateClassResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

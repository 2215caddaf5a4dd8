/*
 * Adapts a Retrofit reply carrying a Success body to an IResponse listener, so a caller can pass
 * it straight to enqueue. A 2xx reply with a body reaches onSuccess. A 2xx reply without a body, a
 * network failure, or an error body that cannot be read gives the generic retry text.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateStudentProcessSubmissionCallback(private val listener: IResponse<Success, String>) :
    Callback<Success> {
    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: listener.onFailure("Unable to connect to server, Try Again")
        } else {
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<Success>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")

    }
}

/*
 * Relays the result of deleting an attachment category to an IResponse listener typed on Success,
 * mapping network errors, empty bodies and unreadable error replies to one generic message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classFiles.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteClassAttachmentCategoryCallback(private val listener: IResponse<Success, String>) :
        Callback<Success> {
    override fun onResponse(call: Call<Success>, response: Response<Success>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                listener.onSuccess(body)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // For non-2xx codes the server's error text is stripped of underscores and handed to
            // ApiUtils; if that throws, the catch still gives the listener a message.
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (ex: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<Success>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

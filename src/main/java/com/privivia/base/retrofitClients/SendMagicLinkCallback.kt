/*
 * Reports the outcome of a request that sends a magic link, using a GenericApiResponse body. A
 * non-null 2xx body goes to onSuccess. A null body and any error-body failure both produce the
 * same session message, while readable error bodies pass through ApiUtils.getErrorString after
 * underscores are removed.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.chatModels.GenericApiResponse
import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendMagicLinkCallback(private val listener: IResponse<GenericApiResponse, String>) :
    Callback<GenericApiResponse> {
    override fun onResponse(
        call: Call<GenericApiResponse?>,
        response: Response<GenericApiResponse?>
    ) {
        if (response.isSuccessful) {
            val r = response.body()
            if (r != null) listener.onSuccess(r) else listener.onFailure("Something went wrong, unable to create session")
        } else {
            try {
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Something went wrong, unable to create session")
            }
        }    }

    /**
     * The Throwable is not inspected, so every transport failure maps to one retry message.
     */
    override fun onFailure(call: Call<GenericApiResponse?>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

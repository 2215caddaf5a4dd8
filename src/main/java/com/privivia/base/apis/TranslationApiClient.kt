/*
 * Sends one translation request through the base Retrofit client and reports the outcome to an
 * IResponse listener without blocking the caller.
 */
package com.privivia.base.apis

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.TranslationInterface
import com.privivia.base.utils.ApiUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TranslationApiClient {
    fun getTranslatedText(
        apiToken: String?,
        text: String,
        source: String?,
        target: String?,
        listener: IResponse<TranslationResponse, String>
    ) {
        // A new service proxy is created from the shared Retrofit instance on every call.
        val service = BaseApiManager.retrofit.create(TranslationInterface::class.java)
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread.
        service.getTranslatedText(
            apiToken, text, source, target
        ).enqueue(object : Callback<TranslationResponse> {
            override fun onResponse(
                call: Call<TranslationResponse>,
                response: Response<TranslationResponse>
            ) {
                // A 2xx response with no body gets the same generic message as a network failure;
                // other status codes go to ApiUtils.parseResponseError, which is handed the
                // listener.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else
                        listener.onFailure("Unable to connect to server, Try Again")
                } else ApiUtils.parseResponseError(response, listener)
            }

            // Retrofit calls this for I/O errors and for cancelled calls alike, so both reach the
            // listener as the generic connection message.
            override fun onFailure(call: Call<TranslationResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

}

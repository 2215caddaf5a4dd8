/*
 * Hands a document signing URL response to an IResponse listener. A present 2xx body goes to
 * onSuccess. Missing bodies, error statuses and transport failures all end in onFailure with a
 * string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DocumentSigningUrl
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SigningUrlCallback(private val listener: IResponse<DocumentSigningUrl, String>) : Callback<DocumentSigningUrl> {
    override fun onResponse(call: Call<DocumentSigningUrl>, response: Response<DocumentSigningUrl>) {

        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // The error body has its underscores removed before ApiUtils.getErrorString sees it. A
            // null errorBody or a read error is caught and replaced by the generic text.
            try {
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<DocumentSigningUrl>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

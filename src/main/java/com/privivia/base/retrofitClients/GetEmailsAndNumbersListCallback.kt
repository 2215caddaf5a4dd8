/*
 * Delivers an EmailsAndNumbers reply to an IResponse listener. onSuccess gets the parsed body of a
 * 2xx reply, while an empty body, a non-2xx status or a transport error takes one of the failure
 * paths.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.EmailsAndNumbers
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetEmailsAndNumbersListCallback(private var listener:IResponse<EmailsAndNumbers, String>) :Callback<EmailsAndNumbers> {
    override fun onResponse(
        call: Call<EmailsAndNumbers>,
        response: Response<EmailsAndNumbers>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                // A null body on a 2xx reply, such as status 204, lands here.
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            ApiUtils.parseResponseError(response,listener)
        }
    }

    /**
     * The Throwable t is not passed on, so only the fixed text reaches the listener.
     */
    override fun onFailure(call: Call<EmailsAndNumbers>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

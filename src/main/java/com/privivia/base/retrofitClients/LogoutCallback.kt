/*
 * Forwards a logout response to an IResponse listener. A non-null 2xx body goes to onSuccess, and
 * error statuses are passed together with the listener to ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogoutResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoutCallback(val listener: IResponse<LogoutResponse, String>) : Callback<LogoutResponse> {
    override fun onResponse(call: Call<LogoutResponse?>, response: Response<LogoutResponse?>) {
        if (response.isSuccessful) {
            val r: LogoutResponse? = response.body()

            // A 2xx response with an empty body gets the same message as a failed connection.
            if (r != null) listener.onSuccess(r)
            else listener.onFailure("Unable to connect to server, Try Again")
        } else {
            ApiUtils.parseResponseError(response, listener)
        }
    }

    override fun onFailure(call: Call<LogoutResponse?>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

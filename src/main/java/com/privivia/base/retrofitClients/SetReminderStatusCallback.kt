/*
 * Passes the User returned after a reminder-status change to the listener. Non-2xx responses go to
 * ApiUtils.parseResponseError together with the listener.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetReminderStatusCallback(private val listener: IResponse<User, String>):
    Callback<User> {

    override fun onResponse(
        call: Call<User?>,
        response: Response<User?>
    ) {
        if (response.isSuccessful) {
            val r: User? = response.body()

            // An empty 2xx body is treated like a connection failure.
            if (r != null) listener.onSuccess(r)
            else listener.onFailure("Unable to connect to server, Try Again")
        } else {
            ApiUtils.parseResponseError(response, listener)
        }
    }

    /**
     * The Throwable is discarded, so every transport failure produces the same fixed message.
     */
    override fun onFailure(call: Call<User>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

/*
 * Handles a User reply in which a 2xx body counts as success only if its id is set. Error bodies
 * are decoded here directly through ApiUtils.getErrorString instead of
 * ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordCallback(private var listener:IResponse<User, String>) :
    Callback<User> {
    override fun onResponse(
        call: Call<User>,
        response: Response<User>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                // A body whose id is null, such as an empty JSON object parsed into User, is
                // treated as a failure.
                if (it.id != null) {
                    listener.onSuccess(it)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            try {
                // Underscores are removed before calling getErrorString, so a key like
                // "new_password" arrives as "newpassword". If errorBody is null, the !! throws,
                // and the catch turns that into the retry message.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))
            } catch (e:Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<User>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

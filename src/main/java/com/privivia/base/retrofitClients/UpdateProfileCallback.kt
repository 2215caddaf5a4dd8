/*
 * Turns a Retrofit reply to a profile change into one call on an IResponse listener. HTTP errors
 * go to ApiUtils.parseResponseError. Transport failures, and successful replies that lack user
 * data, get a fixed failure message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ProfileChangeResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfileCallback constructor(private val listener: IResponse<ProfileChangeResponse, String>) :
    Callback<ProfileChangeResponse> {
    override fun onResponse(call: Call<ProfileChangeResponse>, response: Response<ProfileChangeResponse>) {

        if (response.isSuccessful) {
            val loginModel = response.body()
            // A 2xx reply with a null body, or a user without an id or an API token, still goes to
            // onFailure.
            if (loginModel?.user?.id != null && loginModel?.user?.apiToken != null) listener.onSuccess(loginModel) else listener.onFailure(
                "Unable to connect to server, Try Again"
            )
        } else ApiUtils.parseResponseError(response, listener)
    }

    override fun onFailure(call: Call<ProfileChangeResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

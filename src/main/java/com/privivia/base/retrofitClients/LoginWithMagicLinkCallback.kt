/*
 * Delivers the result of a magic-link login to the listener. Any non-null body of a 2xx response
 * is passed on without checking its user, which the password login callback does check. Error
 * bodies have their underscores stripped and go through ApiUtils.getErrorString.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginWithMagicLinkCallback(private val listener: IResponse<LogInSignUpResult, String>) :
    Callback<LogInSignUpResult> {

    override fun onResponse(call: Call<LogInSignUpResult>, response: Response<LogInSignUpResult>) {
        if (response.isSuccessful) {
            val r: LogInSignUpResult? = response.body()
            if (r != null) listener.onSuccess(r) else listener.onFailure("Something went wrong, unable to create session")
        } else {
            // The catch covers a null errorBody() as well as any exception from reading or
            // converting it, so a missing or unreadable body still ends in onFailure.
            try {
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Something went wrong, unable to create session")
            }
        }
    }

    override fun onFailure(call: Call<LogInSignUpResult>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

/*
 * Delivers a profile response shaped as LogInSignUpResult. Any non-null 2xx body is accepted
 * without checking the user's id or apiToken. Error bodies have their underscores removed and go
 * through ApiUtils.getErrorString. A null error body or a thrown exception falls back to the
 * generic session message, which is also sent for an empty 2xx body.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserProfileCallback(private val listener: IResponse<LogInSignUpResult, String>) :
    Callback<LogInSignUpResult> {
    override fun onResponse(call: Call<LogInSignUpResult>, response: Response<LogInSignUpResult>) {
        if (response.isSuccessful) {
            val r = response.body()
            if (r != null) {
                listener.onSuccess(r)
            } else {
                listener.onFailure("Something went wrong, unable to create session")
            }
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
        }
    }

    /**
     * The Throwable is ignored, so all transport failures share one retry message.
     */
    override fun onFailure(call: Call<LogInSignUpResult>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

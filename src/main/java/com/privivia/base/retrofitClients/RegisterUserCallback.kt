/*
 * Maps a sign-up response to listener calls. Success needs a non-null body whose user has both an
 * id and an apiToken, and anything less gets a sign-up failure message. Error statuses are checked
 * for 401 first, then fall back to the underscore-stripped error text passed through
 * ApiUtils.getErrorString.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterUserCallback(val listener: IResponse<LogInSignUpResult, String>) : Callback<LogInSignUpResult> {
    override fun onResponse(call: Call<LogInSignUpResult>, response: Response<LogInSignUpResult>) {
        if (response.isSuccessful) {
            val user : User? = response.body()?.user
            val r: LogInSignUpResult? = response.body()
            if (r == null || user?.id == null || user.apiToken == null) {
                listener.onFailure("Something went wrong, unable to Sign up")
            } else {
                listener.onSuccess(r)
            }
        } else {
            // A 401 is reported as the literal string "401", giving callers a fixed value to
            // compare against instead of server text. The return skips the error-body parsing
            // below.
            if (response.code() == AppConstants.ERROR_CODE_401) {
                listener.onFailure("401")
                return
            }
            // An exception from a null error body or from getErrorString falls back to the generic
            // sign-up message.
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))
            } catch (e: Exception) {
                listener.onFailure("Something went wrong, unable to Sign up")
            }
        }
    }
    override fun onFailure(call: Call<LogInSignUpResult>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

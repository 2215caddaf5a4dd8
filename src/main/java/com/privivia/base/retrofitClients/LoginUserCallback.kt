/*
 * Turns a Retrofit login response into one listener call. A successful HTTP status counts as a
 * login only when the body's user carries both an id and an apiToken, and every other outcome
 * reaches onFailure with a message string. The Throwable from a transport failure is ignored and a
 * fixed retry message is sent.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.models.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginUserCallback(private val listener: IResponse<LogInSignUpResult, String>) :
    Callback<LogInSignUpResult> {
    override fun onResponse(call: Call<LogInSignUpResult>, response: Response<LogInSignUpResult>) {
        if (response.isSuccessful) {
            val res = response.body()
            val user: User? = (res)?.user
            // Copies the top-level shoudChangePassword flag onto the user before the listener sees
            // it, so the flag travels with the User; nothing happens when the body or user is
            // null.
            user?.shouldChangePassword = res?.shoudChangePassword
            val r: LogInSignUpResult? = response.body()
            // A 2xx body alone is not enough, because no session can be built without the user's
            // id and apiToken.
            if (r != null && user?.id != null && user.apiToken != null) {
                listener.onSuccess(r)
            } else {
                listener.onFailure("Something went wrong, unable to create session")
            }
        } else {
            // The raw error text goes to the listener with every underscore removed, so "a_b"
            // arrives as "ab".
            listener.onFailure(
                response.errorBody()!!.string().replace("_", "")
            )
        }
    }

    override fun onFailure(call: Call<LogInSignUpResult>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

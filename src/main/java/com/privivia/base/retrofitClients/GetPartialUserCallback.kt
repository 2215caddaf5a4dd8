/*
 * Hands a User reply to an IResponse listener and sends any 2xx body to onSuccess without checking
 * its fields. Error bodies are decoded with ApiUtils.getErrorString after underscores are removed.
 * "Something went wrong, unable to create session" covers an empty body or any exception while
 * decoding.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPartialUserCallback (private var listener:IResponse<User, String>) :
    Callback<User> {
    override fun onResponse(call: Call<User>, response: Response<User>) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Something went wrong, unable to create session")
            }
        } else {
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))
            } catch (e:Exception) {
                listener.onFailure("Something went wrong, unable to create session")
            }
        }
    }

    /**
     * Network failures get a different message from the session message used in onResponse.
     */
    override fun onFailure(call: Call<User>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

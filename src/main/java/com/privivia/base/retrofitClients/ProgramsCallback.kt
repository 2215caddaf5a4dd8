/*
 * Bridges a program listing request to an IResponse listener. onResponse checks the status, then
 * the body. onFailure handles calls that fail before any response arrives.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramsCallback(private val listener: IResponse<ProgramListing, String>) : Callback<ProgramListing> {
    override fun onResponse(call: Call<ProgramListing>, response: Response<ProgramListing>) {

        // A 500 reply skips this branch and goes to the error body path. A 200 with a null body
        // still fails, with the same text used for network errors.
        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            try {
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<ProgramListing>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

/*
 * Delivers a job board lookup to an IResponse listener. A 2xx body goes to onSuccess. Error
 * statuses go through ApiUtils.getErrorString, and all other failures use one fixed message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.JobBoards
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobBoardUrlCallback(private val listener: IResponse<JobBoards, String>) : Callback<JobBoards> {
    override fun onResponse(call: Call<JobBoards>, response: Response<JobBoards>) {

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

    /**
     * Retrofit calls this for transport errors and for exceptions while building the call or
     * converting the body. The Throwable is dropped, so the listener only sees the generic text.
     */
    override fun onFailure(call: Call<JobBoards>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

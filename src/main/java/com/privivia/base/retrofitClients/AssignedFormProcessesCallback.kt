/*
 * Adapts a Retrofit request for a list of assigned forms to the IResponse listener. A parsed 2xx
 * body reaches onSuccess. An empty reply, an error status or a transport failure each produce one
 * onFailure string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.AssignedForms
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignedFormProcessesCallback(private val listener: IResponse<ArrayList<AssignedForms>, String>) :
    Callback<ArrayList<AssignedForms>> {
    override fun onResponse(call: Call<ArrayList<AssignedForms>>, response: Response<ArrayList<AssignedForms>>) {

        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // Underscores are stripped from the raw error body before ApiUtils.getErrorString sees
            // it, so "not_found" arrives as "notfound". If errorBody is null, the !! throws and
            // control lands in the catch.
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

    override fun onFailure(call: Call<ArrayList<AssignedForms>>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

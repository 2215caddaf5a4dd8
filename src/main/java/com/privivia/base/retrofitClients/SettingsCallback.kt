/*
 * Connects a settings request to an IResponse listener. The listener gets either the parsed
 * Settings from a 2xx reply or one failure string, drawn from the error body when one can be read.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Settings
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsCallback(private val listener: IResponse<Settings, String>) :
    Callback<Settings> {
    override fun onResponse(call: Call<Settings>, response: Response<Settings>) {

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
     * Reached when no HTTP response is available, for example on a network error. The Throwable is
     * not passed on, only the fixed message.
     */
    override fun onFailure(call: Call<Settings>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

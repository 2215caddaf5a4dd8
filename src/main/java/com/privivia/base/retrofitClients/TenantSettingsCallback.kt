/*
 * Checks a tenant settings response before passing it to an IResponse listener. Unlike a plain
 * status and body check, a 2xx reply is accepted only when certain nested sections are filled in;
 * otherwise it is treated as a failure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.TenantSettings
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TenantSettingsCallback( private val listener: IResponse<TenantSettings, String>) : Callback<TenantSettings> {
    override fun onResponse(call: Call<TenantSettings>, response: Response<TenantSettings>) {

        if (response.isSuccessful) {

            // Settings are only usable when both the update and pusher sections are present
            if (response.body() != null && response.body()?.update!=null &&response.body()?.pusher!=null) {
                // A 2xx reply missing update or pusher falls into the same else branch as a null
                // body. The listener cannot tell it apart from a connection problem, since both
                // give the same text.
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // Non-2xx replies skip the section checks above. Their error body, with underscores
            // stripped, becomes the failure message, and any exception gives the generic text.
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

    override fun onFailure(call: Call<TenantSettings>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

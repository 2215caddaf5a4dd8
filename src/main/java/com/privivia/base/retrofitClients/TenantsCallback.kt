/*
 * Relays a tenant lookup to an IResponse listener. A non-null 2xx body is delivered. Error
 * statuses are turned into a message by ApiUtils.getErrorString, and every other case sends the
 * fixed failure string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.tenant.Tenant
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TenantsCallback(private val listener: IResponse<Tenant, String>) : Callback<Tenant> {
    override fun onResponse(call: Call<Tenant>, response: Response<Tenant>) {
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
     * Called when the request produced no usable HTTP response, such as on a timeout or a
     * conversion error. Only the fixed string reaches the listener.
     */
    override fun onFailure(call: Call<Tenant>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

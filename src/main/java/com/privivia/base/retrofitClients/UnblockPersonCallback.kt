/*
 * Handles the reply to an unblock request whose body is a loose map of keys to values. On success
 * the listener receives the map's toString() text, such as {status=ok} for a one-entry map,
 * instead of a typed object. Non-2xx statuses go to ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnblockPersonCallback(val listener: IResponse<String, String>) : Callback<HashMap<String,Any>> {
    override fun onResponse(
        call: Call<HashMap<String, Any>?>,
        response: Response<HashMap<String, Any>?>
    ) {
        if (response.isSuccessful) {
            val r = response.body()
            if (r != null) listener.onSuccess(r.toString())
            else listener.onFailure("Unable to connect to server, Try Again")
        } else {
            ApiUtils.parseResponseError(response, listener)
        }
    }

    /**
     * Every transport failure maps to one fixed retry message.
     */
    override fun onFailure(call: Call<HashMap<String, Any>?>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

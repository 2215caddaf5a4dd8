/*
 * Turns a reply parsed as a String to Any map into a single message string for the listener.
 * Non-2xx replies go to ApiUtils.parseResponseError, and a missing body or a transport error gets
 * a fixed retry text.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordCallback(private var listener:IResponse<String, String>) :
    Callback<HashMap<String,Any>> {
    override fun onResponse(
        call: Call<HashMap<String, Any>>,
        response: Response<HashMap<String, Any>>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                // For a body of {"detail": ["Email sent"]}, the message is "Email sent". With
                // several keys, "first" follows HashMap iteration order.
                try {
                    // The first message of the first value list in the body, if present
                    listener.onSuccess(((it.values.toList()[0]) as java.util.ArrayList<String>)[0])
                } catch (e:Exception) {
                    // An empty map, an empty list or a non-list value throws, and this fallback
                    // still reports a 2xx with a body as a success.
                    listener.onSuccess("Successful")
                }
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

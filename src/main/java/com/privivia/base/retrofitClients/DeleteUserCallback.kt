/*
 * Delivers a reply parsed as a raw HashMap of String to Any to an IResponse listener. Any 2xx with
 * a body succeeds whatever the map holds, even when it is empty.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteUserCallback(private var listener:IResponse<HashMap<String,Any>, String>) :
    Callback<HashMap<String,Any>> {
    override fun onResponse(
        call: Call<HashMap<String,Any>>,
        response: Response<HashMap<String,Any>>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            ApiUtils.parseResponseError(response,listener)
        }
    }

    /**
     * Transport errors never reach parseResponseError and always get the fixed text.
     */
    override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

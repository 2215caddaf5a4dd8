/*
 * Relays a Retrofit DeviceInfo call to the listener: a 2xx body goes to onSuccess, and an empty
 * body or a transport failure goes to onFailure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DeviceInfo
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreDeviceCallback(private val listener : IResponse<DeviceInfo, String>) :
    Callback<DeviceInfo> {

    override fun onResponse(call: Call<DeviceInfo>, response: Response<DeviceInfo>) {
        if(response.isSuccessful){
            val result = response.body()
            result?.let { listener.onSuccess(it) }
                ?: listener.onFailure("Unable to connect to server, Try Again")

        }else{
            // Error statuses are handed whole, together with the listener, to
            // ApiUtils.parseResponseError, so how the listener is told about them depends on that
            // helper.
            ApiUtils.parseResponseError(response,listener)
        }
    }

    override fun onFailure(call: Call<DeviceInfo>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

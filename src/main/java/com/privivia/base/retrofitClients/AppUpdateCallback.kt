/*
 * Relays a Retrofit AppUpdate call to the listener: a 2xx response with a body goes to onSuccess,
 * while an empty body, a non-2xx status or a transport failure goes to onFailure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.AppUpdate
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppUpdateCallback(private val listener: IResponse<AppUpdate, String>) :
    Callback<AppUpdate> {

    override fun onResponse(call: Call<AppUpdate>, response: Response<AppUpdate>) {

        if(response.isSuccessful){

            val result: AppUpdate? =response.body()


           if (result!=null)listener.onSuccess(result)
            else{
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
        else{
            try{
                // Underscores are stripped before ApiUtils.getErrorString sees the text, so
                // error_message becomes errormessage; a null error body makes the !! throw into
                // the catch.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))

            }catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<AppUpdate>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }

}

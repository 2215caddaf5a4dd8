/*
 * Passes a school list request's result to an IResponse listener. A non-null 2xx list is handed
 * on. Error bodies become a message via ApiUtils.getErrorString, and other failures get a fixed
 * string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.School
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Typed callback, so Gson builds School objects for the list's elements
class SchoolListCallback(private val listener: IResponse<List<School>,String>): Callback<List<School>>  {
    override fun onResponse(call: Call<List<School>>, response: Response<List<School>>) {

        if(response.isSuccessful) {
            if (response.body() != null) {
                // The cast acts on a value already checked for null, so it works like !! here. An
                // empty list counts as success, not failure.
                listener.onSuccess(response.body() as List<School>)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
        else{
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))
            }
            catch (e: Exception){
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }
    override fun onFailure(call: Call<List<School>>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

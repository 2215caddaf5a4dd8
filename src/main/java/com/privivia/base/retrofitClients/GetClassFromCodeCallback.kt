/*
 * Resolves a ClassModel reply for an IResponse listener. Transport errors give the retry text,
 * while an empty 2xx body or an unreadable error body gives "Something went wrong, unable to
 * create session".
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClassFromCodeCallback(private var listener:IResponse<ClassModel, String>) :Callback<ClassModel> {

    override fun onResponse(
        call: Call<ClassModel>,
        response: Response<ClassModel>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Something went wrong, unable to create session")
            }
        } else {
            try {
                // Underscores are stripped before calling ApiUtils.getErrorString. A null
                // errorBody makes !! throw, which lands in the catch below.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (e: Exception) {
                listener.onFailure("Something went wrong, unable to create session")
            }
        }
    }

    override fun onFailure(call: Call<ClassModel>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

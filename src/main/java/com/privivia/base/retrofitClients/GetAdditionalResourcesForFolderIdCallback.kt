/*
 * Delivers resource categories fetched for a folder id to an IResponse listener. A 2xx with a body
 * goes to onSuccess, and every other outcome becomes one onFailure message, either decoded from
 * the error body or the fixed retry text.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ResourceCategoriesResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAdditionalResourcesForFolderIdCallback(private var listener: IResponse<ResourceCategoriesResponse, String>): Callback<ResourceCategoriesResponse> {
    override fun onResponse(
        call: Call<ResourceCategoriesResponse>,
        response: Response<ResourceCategoriesResponse>
    ) {
        if (response.isSuccessful) {
            response.body()?.let {
                listener.onSuccess(it)
            } ?: kotlin.run {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            try {
                // A null errorBody makes !! throw a NullPointerException. If reading the body or
                // getErrorString throws, the catch sends the retry text instead.
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")))
            } catch (e:Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<ResourceCategoriesResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

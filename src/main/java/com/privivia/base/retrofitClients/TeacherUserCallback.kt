/*
 * Delivers a TeacherUserListingResponse to the listener. A null 2xx body gets the
 * connection-failure message, and non-2xx statuses go to ApiUtils.parseResponseError along with
 * the listener.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.teacherUserListing.TeacherUserListingResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherUserCallback(private val listener: IResponse<TeacherUserListingResponse, String>) :
    Callback<TeacherUserListingResponse> {

    override fun onResponse(
        call: Call<TeacherUserListingResponse?>,
        response: Response<TeacherUserListingResponse?>
    ) {
        if (response.isSuccessful) {
            val r: TeacherUserListingResponse? = response.body()
            if (r != null) listener.onSuccess(r)
            else listener.onFailure("Unable to connect to server, Try Again")
        } else {
            ApiUtils.parseResponseError(response, listener)
        }
    }

    /**
     * Retrofit calls this when no usable HTTP response was obtained. The Throwable is not
     * inspected and a single retry message is sent.
     */
    override fun onFailure(call: Call<TeacherUserListingResponse?>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

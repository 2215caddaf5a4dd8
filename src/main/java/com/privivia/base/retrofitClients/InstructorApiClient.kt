/*
 * Fetches paged instructor lists from the server through Retrofit and reports each outcome to an
 * IResponse listener. Both functions create an InstructorInterface from the shared
 * BaseApiManager.retrofit, enqueue the call asynchronously and return at once, so results arrive
 * only through the callback. A 2xx reply with a body goes to onSuccess, a non-2xx reply is handed
 * to ApiUtils.parseResponseError, and a missing body or transport failure gives onFailure with a
 * fixed message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.InstructorInterface
import com.privivia.base.models.Instructors
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object InstructorApiClient {

    fun getInstructorList(
        apiToken: String, userId: String,
        pageNumber: Int, listener: IResponse<Instructors, String>,
        query: String? = null
    ) {
        // The map from getRequestMap is mutated here, so the page number and optional query travel
        // in the same request map as the token and user id.
        val paramMap = AppUtils.getRequestMap(apiToken, userId)
        paramMap["page_number"] = pageNumber.toString()
        // A null or empty query adds no "query" key, so both cases send the same request.
        if (!query.isNullOrEmpty()) {
            paramMap["query"] = query
        }
        val call: Call<Instructors> =
            BaseApiManager.retrofit.create(InstructorInterface::class.java)
                .getInstructorList(paramMap)

        call.enqueue(object : Callback<Instructors> {
            override fun onResponse(
                call: Call<Instructors?>,
                response: Response<Instructors?>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful status with no body, such as an empty 204 reply, is reported as
                    // a failure rather than as success.
                    if (body != null) {
                        listener.onSuccess(
                            body
                        )
                    } else {
                        listener.onFailure(
                            "Unable to connect to server, Try Again"
                        )
                    }
                } else ApiUtils.parseResponseError(
                    response, listener
                )
            }

            // The Throwable is dropped, so the listener cannot tell a network error from an empty
            // body.
            override fun onFailure(call: Call<Instructors?>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }
    fun getInstructorsForAppointment(
        apiToken: String,schoolId:String,
        pageNumber: Int, listener: IResponse<Instructors, String>
    ) {
        // Token, school id and page go as separate interface arguments, with no user id and no
        // query filter.
        val call: Call<Instructors> =
            BaseApiManager.retrofit.create(InstructorInterface::class.java)
                .getInstructorsForAppointment(apiToken,schoolId,pageNumber)

        call.enqueue(object : Callback<Instructors> {
            override fun onResponse(
                call: Call<Instructors?>,
                response: Response<Instructors?>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(
                            body
                        )
                    } else {
                        listener.onFailure(
                            "Unable to connect to server, Try Again"
                        )
                    }
                } else ApiUtils.parseResponseError(
                    response, listener
                )
            }

            override fun onFailure(call: Call<Instructors?>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }
}

/*
 * Requests two module links through a ModulesInterface proxy that is created from the shared
 * BaseApiManager.retrofit on every call, and reports the outcome to an IResponse listener. The
 * request is enqueued, so the method returns at once and the listener hears back later. Both
 * methods map replies the same way. A 2xx reply with a body goes to onSuccess. A 2xx reply without
 * a body, a network failure or an error body that cannot be read all yield the generic retry text.
 * Any other error body is passed through ApiUtils.getErrorString.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.ModulesInterface
import com.privivia.base.models.cornerstone.CornerStoneResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ModulesApiClient {
    fun getJobtimizeLink(
        apiKey: String,
        email: String,
        role: String,
        number: String?,
        firstName: String?,
        lastName: String?,
        listener: IResponse<Map<String, String>, String>
    ) {
        // The tenant value AppTenantData.jobtimizeUrl is passed first, ahead of the caller's
        // arguments, and the nullable number and names are passed on unchanged.
        BaseApiManager.retrofit.create(ModulesInterface::class.java).getJobtimizeUrl(
            AppTenantData.jobtimizeUrl, apiKey, email, role, number, firstName, lastName
        ).enqueue(object : Callback<Map<String, String>> {
            override fun onResponse(
                call: Call<Map<String, String>>,
                response: Response<Map<String, String>>
            ) {
                if (response.isSuccessful) {
                    // A successful reply can still carry no body, for example a 204, and that case
                    // falls through to the generic failure text.
                    response.body()?.let {
                        listener.onSuccess(it)
                    } ?: listener.onFailure("Unable to connect to server, Try Again")
                } else {
                    try {
                        // Every underscore is stripped from the raw error text before it reaches
                        // getErrorString, so error_message arrives as errormessage. If there is no
                        // error body, the !! throws into the catch below.
                        listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!
                            .string().replace("_", "")))
                    } catch (e: Exception) {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }
            }

            override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")

            }
        })
    }

    /**
     * Sends only the API token, and its reply is mapped exactly as in getJobtimizeLink.
     */
    fun getCornerStoneLink(apiToken: String, listener: IResponse<CornerStoneResponse, String>) {
        BaseApiManager.retrofit.create(ModulesInterface::class.java)
            .getCornerDetailsUrl(apiToken).enqueue(object : Callback<CornerStoneResponse> {
                override fun onResponse(
                    call: Call<CornerStoneResponse>,
                    response: Response<CornerStoneResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        try {
                            listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!
                                .string().replace("_", "")))
                        } catch (e: Exception) {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                }

                override fun onFailure(call: Call<CornerStoneResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")

                }
            })


    }
}

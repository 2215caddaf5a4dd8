/*
 * Makes the job-link request asynchronously and turns each outcome into one call on the given
 * listener. The address comes from AppTenantData, and the call goes through the shared
 * BaseApiManager Retrofit instance. A non-empty success body goes to onSuccess; every other
 * outcome goes to onFailure with a message string.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.JobtimizeInterface
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object JobtimizeApiClient {
        fun getJobtimizeLink(apiKey: String,
                           email: String,
                           role: String,
                           number: String?,
                           firstName: String?,
                           lastName: String?,
                           listener: IResponse<Map<String, String>, String>) {
            // enqueue returns at once, and the listener is called later from the Retrofit
            // callback.
            BaseApiManager.retrofit.create(JobtimizeInterface::class.java)
                .getJobtimizeUrl(AppTenantData.jobtimizeUrl,apiKey, email, role, number, firstName, lastName).enqueue(
                        object : Callback<Map<String, String>> {
                            override fun onResponse(
                                    call: Call<Map<String, String>>,
                                    response: Response<Map<String, String>>
                            ) {
                                if (response.isSuccessful) {
                                    // The null check happens inside the block, so a successful
                                    // response with an empty body is reported as a failure.
                                    response.body().let {
                                        if (it != null) {
                                            listener.onSuccess(it)
                                        } else {
                                            listener.onFailure("Unable to connect to server, Try Again")
                                        }
                                    }
                                } else {
                                    try {
                                        // Underscores are removed from the raw error body before
                                        // ApiUtils.getErrorString reads it. Any exception,
                                        // including a null error body hitting the not-null
                                        // assertion, falls through to the generic message.
                                        listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
                                    } catch (e: Exception) {
                                        listener.onFailure("Unable to connect to server, Try Again")
                                    }
                                }
                            }

                            // Called on network or transport errors. The throwable is discarded
                            // and only the generic message is sent.
                            override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
                                listener.onFailure("Unable to connect to server, Try Again")
                            }

                        }
                )
        }
}

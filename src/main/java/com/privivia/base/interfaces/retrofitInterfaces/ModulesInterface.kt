/*
 * Declares two Retrofit calls for external learning modules: one fetches module parameters from
 * the app's own API, and the other calls an external address that the caller supplies.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.cornerstone.CornerStoneResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ModulesInterface {
    //Cornerstone Modules APIs
    @GET("/api/get-cornerstone-params")
    fun getCornerDetailsUrl(@Query("api_token") apiToken: String): Call<CornerStoneResponse>


    @GET
    fun getJobtimizeUrl(
            @Url jobTimizeUrl: String,
            @Query("APIKey") apiKey: String,
            @Query("EMail") email: String,
            @Query("Role") role: String,
            @Query("StudentNumber") number: String?,
            @Query("FirstName") firstName: String?,
            @Query("LastName") lastName: String?
    ): Call<Map<String, String>>
}

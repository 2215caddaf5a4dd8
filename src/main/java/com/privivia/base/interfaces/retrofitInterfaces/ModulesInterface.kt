package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.cornerstone.CornerStoneResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ModulesInterface {
    //Cornerstone Modules APIs
    @GET("/api/get-cornerstone-params")
    fun getCornerDetailsUrl(@Query("api_token") param: String): Call<CornerStoneResponse>


    @GET
    fun getJobtimizeUrl(
            @Url jobTimizeUrl: String,
            @Query("APIKey") param: String,
            @Query("EMail") secondParam: String,
            @Query("Role") thirdParam: String,
            @Query("StudentNumber") fourthParm: String?,
            @Query("FirstName") fifthParm: String?,
            @Query("LastName") SixthParam: String?
    ): Call<Map<String, String>>
}

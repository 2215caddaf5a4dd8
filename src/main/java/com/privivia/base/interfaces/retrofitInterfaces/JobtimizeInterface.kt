/*
 * Declares one Retrofit GET call that sends user and API key details as query parameters and
 * returns the reply as a map of strings.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface JobtimizeInterface {
        /**
         * There is no fixed path, so the full address comes from the url argument. Retrofit leaves
         * out query parameters whose value is null.
         */
        @GET
        fun getJobtimizeUrl(
                @Url url : String,
                @Query("APIKey") apiToken: String,
                @Query("EMail") userEmail: String,
                @Query("Role") role: String,
                @Query("StudentNumber") number: String?,
                @Query("FirstName") firstName: String?,
                @Query("LastName") lastName: String?
        ): Call<Map<String, String>>
}

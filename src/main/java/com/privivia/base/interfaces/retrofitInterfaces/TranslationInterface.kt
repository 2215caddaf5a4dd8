/*
 * Declares the call that asks the backend to translate text; all four values, including the text
 * itself, go in the query string of a POST, and null ones are left out.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.chatModels.TranslationResponse

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface TranslationInterface {
    @POST("/api/translate-text")
    fun getTranslatedText(
            @Query("api_token") apiToken: String?,
            @Query("text") text: String,
            @Query("source") source: String?,
            @Query("target") target: String?
    ): Call<TranslationResponse>
}

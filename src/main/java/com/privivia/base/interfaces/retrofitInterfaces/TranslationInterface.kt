package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.chatModels.TranslationResponse

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface TranslationInterface {
    /**
     * The text is sent URL-encoded in the query string, not the body, so its length counts against
     * the request URL length.
     */
    @POST("/api/translate-text")
    fun getTranslatedText(
            @Query("api_token") param: String?,
            @Query("text") secondParam: String,
            @Query("source") thirdParam: String?,
            @Query("target") fourthParm: String?
    ): Call<TranslationResponse>
}

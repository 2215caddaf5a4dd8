/*
 * Declares the Retrofit calls that manage a user's phone numbers: submitting a number for
 * verification, adding it, getting a code, changing its status, making it primary and deleting it.
 * Each map parameter is serialized as the request body.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.NotificationNumber
import com.privivia.base.models.SuccessMessageResponse
import com.privivia.base.models.User

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface NumberInterface {

    @POST("/api/add-new-number-for-verification")
    fun addNumberVerification(@Body param: Map<String, String>): Call<SuccessMessageResponse>

    @POST("/api/add-new-number")
    fun addNumber(@Body param: Map<String, String>): Call<NotificationNumber>

    /**
     * The reply is decoded into a plain string map rather than a model, so callers read its fields
     * by key.
     */
    @POST("/api/get-code-mobile")
    fun getNumberCode(@Body param: Map<String, String>): Call<HashMap<String, String>>

    @POST("/api/change-number-status")
    fun changeNumberStatus(@Body param: Map<String, String>): Call<NotificationNumber>

    @POST("/api/make-phone-primary")
    fun makeNumberPrimary(@Body param: Map<String, String>): Call<User>


    /**
     * Deletion sends no body; the token and number id travel as query parameters, and the reply is
     * an untyped map.
     */
    @DELETE("/api/delete-number")
    fun deleteNumber(
            @Query("api_token") apiToken: String,
            @Query("number_id") number_id: String
    ): Call<HashMap<String, Any>>
}

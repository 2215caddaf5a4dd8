/*
 * Declares the Retrofit calls for managing a user's notification email addresses: adding one,
 * changing its status, deleting it, resending the confirmation and making one primary. The body
 * maps are Map<String, String>, whose final value type lets Kotlin emit them without wildcards, so
 * this interface needs no @JvmSuppressWildcards.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.NotificationEmail
import com.privivia.base.models.User

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface EmailInterface {

    @POST("/api/add-new-email")
    fun addEmail(@Body body: Map<String, String>): Call<NotificationEmail>

    @POST("/api/change-email-status")
    fun changeEmailStatus(@Body body: Map<String, String>): Call<NotificationEmail>

    @DELETE("/api/delete-email")
    fun deleteEmail(@Query("api_token") api_token: String, @Query("email_id") emailId: String): Call<HashMap<String, Any>>

    @POST("/api/resend-confirm-email")
    fun resendConfirmEmail(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    @POST("/api/make-email-primary")
    fun makeEmailPrimary(@Body body: Map<String, String>): Call<User>

}

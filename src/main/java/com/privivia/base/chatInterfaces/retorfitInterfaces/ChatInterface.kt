/*
 * Retrofit calls for an admin unread count and the list of reactions.
 */
package com.privivia.base.chatInterfaces.retorfitInterfaces

import com.privivia.base.chatModels.AdminUnreadCount
import com.privivia.base.chatModels.Reaction
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ChatInterface {
    /**
     * Scoped by user_id and decoded into AdminUnreadCount.
     */
    @GET("/api/get-admin-unread-count")
    fun getAdminMessageUnreadCount(
        @Query("api_token") apiToken: String,
        @Query("user_id") user_id: String
    ): Call<AdminUnreadCount>


    /**
     * Sends only the api token, with no user id, and decodes a JSON list.
     */
    @GET("/api/get-reactions")
    fun getReactionIds(@Query("api_token") apiToken: String): Call<List<Reaction>>
}

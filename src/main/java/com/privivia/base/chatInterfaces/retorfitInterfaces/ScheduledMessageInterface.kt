/*
 * Retrofit calls to add, edit, list and delete scheduled messages. Add and edit post a string map
 * as the body and decode a ScheduledMessage. Listing is paged within one thread, and deletion
 * takes one message id.
 */
package com.privivia.base.chatInterfaces.retorfitInterfaces

import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatModels.ScheduledMessages
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface ScheduledMessageInterface {

    @POST("/api/add-schedule-message")
    fun scheduleMessage(@Body params: Map<String, String>): Call<ScheduledMessage>

    @POST("/api/edit-schedule-message")
    fun editScheduleMessage(@Body params: Map<String, String>): Call<ScheduledMessage>

    /**
     * page_number pages through a single thread's scheduled messages.
     */
    @GET("/api/get-schedule-messages")
    fun getScheduledMessages(
        @Query("api_token") api_token: String,
        @Query("thread_id") threadId: String,
        @Query("page_number") pageNumber: Int
    ): Call<ScheduledMessages>


    /**
     * The reply is an untyped HashMap, so callers read its fields by key.
     */
    @DELETE("/api/delete-schedule-messages")
    fun deleteScheduledMessage(
        @Query("api_token") apiToken: String,
        @Query("message_id") messageId: String
    ): Call<HashMap<String, Any>>
}

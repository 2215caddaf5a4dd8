/*
 * Retrofit declarations for reading, searching, sending, editing, deleting and reacting to
 * messages. Most calls take a loose Map, so callers assemble the keys themselves. GET calls and
 * several POST and DELETE calls put that map in the URL through @QueryMap, while send, reply and
 * toggleReaction send it as the request body.
 */
package com.privivia.base.chatInterfaces.retorfitInterfaces

import com.privivia.base.chatModels.DeleteMessageResponse
import com.privivia.base.chatModels.DiscussionAllowResponse
import com.privivia.base.chatModels.EditMessageResponse
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.MessageSummary
import com.privivia.base.chatModels.Messages
import com.privivia.base.chatModels.UserReaction
import com.privivia.base.models.messagehistory.MessageHistoryResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface MessagesInterface {
    /**
     * The map supplies every query key; getMessageReactions below uses this same path with
     * different parameters and another response type.
     */
    @GET("/api/messages")
    fun getMessages(@QueryMap map: Map<String, String>): Call<Messages>

    @GET("/api/searched-messages")
    fun getSearchedMessages(@QueryMap map: Map<String, String>): Call<Messages>

    @GET("/api/get-user-message-history")
    fun getMessagesHistory(@QueryMap map: Map<String, String>): Call<MessageHistoryResponse>

    /**
     * A different path from getSearchedMessages, search-messages against searched-messages, though
     * both decode into Messages.
     */
    @GET("/api/search-messages")
    fun searchMessages(@QueryMap map: Map<String, String>): Call<Messages>

    /**
     * The Map<String, Any> body allows non-string values; the configured Retrofit converter
     * serializes it as the request body.
     */
    @POST("/api/reply-thread-discussion")
    fun replyMessage(@Body body: Map<String, Any>): Call<Message>

    @POST("/api/send-message")
    fun sendMessage(@Body body: Map<String, Any>): Call<Message>

    /**
     * Unlike send and reply, the body map here holds only strings.
     */
    @POST("/api/toggle-reaction")
    fun toggleReaction(@Body body: Map<String, String>): Call<Message>

    @POST("/api/edit-message")
    fun editMessage(@QueryMap body: Map<String, String>): Call<EditMessageResponse>

    /**
     * A DELETE whose identifying fields go in the query string.
     */
    @DELETE("/api/delete-message")
    fun deleteMessage(@QueryMap body: Map<String, String>): Call<DeleteMessageResponse>

    /**
     * Named get but issued as a POST, with its parameters in the query string.
     */
    @POST("/api/toggle-thread-discussion")
    fun getToggleDiscussion(@QueryMap body: Map<String, String>): Call<DiscussionAllowResponse>

    /**
     * Shares the /api/messages path with getMessages but decodes the response as a
     * List<UserReaction> selected by message_id.
     */
    @GET("/api/messages")
    fun getMessageReactions(
        @Query("api_token") apiToken: String,
        @Query("message_id") messageId: String
    ): Call<List<UserReaction>>


    /**
     * Fetches a MessageSummary for a single message by id.
     */
    @GET("/api/message-summary")
    fun getMessageSummary(
        @Query("api_token") apiToken: String,
        @Query("message_id") messageId: String
    ): Call<MessageSummary>

}

/*
 * Retrofit declarations for fetching announcement threads; both endpoints return Threads and
 * authenticate with an api_token query parameter.
 */
package com.privivia.base.chatInterfaces.retorfitInterfaces

import com.privivia.base.chatModels.Threads
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AnnouncementsInterface {
    @GET("/api/announcement")
    fun getThreads(
        @Query("api_token") apiToken: String,
        @Query("user_id") userId: String,
        @Query("class_id") classId: String?,
        @Query("page_number") pageNumber: Int
    ): Call<Threads>

    /**
     * Has no page_number parameter, unlike getThreads.
     */
    @GET("/api/program-announcement")
    fun getProgramAnnouncement(
        @Query("api_token") apiToken: String,
        @Query("user_id") userId: String,
        @Query("program_id") programId: String
    ): Call<Threads>
}

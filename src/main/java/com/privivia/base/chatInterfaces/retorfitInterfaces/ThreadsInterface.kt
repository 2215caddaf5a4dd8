/*
 * Retrofit calls to create threads, list them in several scopes, and update last-seen. Each
 * listing call pages with page_number; the school and admin lists decode into SchoolThreads, and
 * the others into Threads.
 */
package com.privivia.base.chatInterfaces.retorfitInterfaces

import com.privivia.base.chatModels.SchoolThreads
import com.privivia.base.chatModels.Threads
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface ThreadsInterface {
    /**
     * The body map takes values of any type; the created thread comes back wrapped in Threads.
     */
    @POST("/api/create-thread")
    fun createThread(@Body body: Map<String, Any>): Call<Threads>

    /**
     * A null classId drops class_id from the URL, so every class can be listed.
     */
    @GET("/api/get-all-threads")
    fun getThreads(
        @Query("api_token") apiToken: String,
        @Query("user_id") userId: String,
        @Query("class_id") classId: String?,
        @Query("page_number") pageNumber: Int
    ): Call<Threads>

    /**
     * Here classId is non-null, so class_id is always sent.
     */
    @GET("/api/get-group-type-threads")
    fun getGroupTypeThreads(
        @Query("api_token") apiToken: String,
        @Query("user_id") userId: String,
        @Query("class_id") classId: String,
        @Query("page_number") pageNumber: Int
    ): Call<Threads>

    /**
     * user_type falls back to the literal "test" unless the caller passes type; since pageNumber
     * follows it, Kotlin callers relying on that default must name pageNumber.
     */
    @GET("/api/get-school-threads")
    fun getSchoolThreads(
        @Query("api_token") apiToken: String,
        @Query("user_id") userId: String,
        @Query("user_type") type: String = "test",
        @Query("page_number") pageNumber: Int
    ): Call<SchoolThreads>

    /**
     * Same parameters and "test" default as getSchoolThreads, against the admin threads path.
     */
    @GET("/api/get-admin-threads")
    fun getAdminThreads(
        @Query("api_token") apiToken: String,
        @Query("user_id") userId: String,
        @Query("user_type") type: String = "test",
        @Query("page_number") pageNumber: Int
    ): Call<SchoolThreads>

    /**
     * The reply is an untyped HashMap; the caller supplies the body keys.
     */
    @POST("/api/update-last-seen")
    fun updateLastSeen(@Body body: Map<String, String>): Call<HashMap<String, Any>>
}

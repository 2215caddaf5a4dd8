/*
 * Declares the Retrofit GETs that request generated files from the server: a goal PDF, a student
 * attendance report file and a class-join PDF. Each response comes back as a map rather than as a
 * typed model.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FileInterface {

    @GET("/api/goal-pdf")
    fun getGoalPdfLink(@Query("api_token") api_token: String
                       , @Query("user_id") user_id: String
                       , @Query("timezone") timezone: String): Call<HashMap<String, Any>>

    @GET("/api/user-attendance-report-file")
    fun getStudentAttendanceReportFile(@QueryMap query: HashMap<String, Any?>): Call<HashMap<String, String>>

    /**
     * language is nullable and is left out of the URL when null.
     */
    @GET("/api/join-class-pdf")
    fun getJoinClassPdfLink(@Query("api_token") api_token: String
                            , @Query("user_id") user_id: String
                            , @Query("class_id") class_id: String
                            , @Query("language") language: String?): Call<HashMap<String, Any>>
}

/*
 * Declares the Retrofit calls that list instructors: a POST with a string-map body, and a paged
 * GET for a school's teachers available for appointments.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.Instructors


import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InstructorInterface {

    @POST("/api/teachers")
    fun getInstructorList(@Body body: Map<String, String>): Call<Instructors>

    @GET("/api/appointment-with-teacher")
    fun getInstructorsForAppointment(@Query("api_token") api_token: String
                                     , @Query("school_id") id: String, @Query("page_number") page: Int): Call<Instructors>

}

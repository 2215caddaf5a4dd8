/*
 * Declares the Retrofit calls for class meetings, class and school event counts, and adding,
 * listing and deleting class events. Lists and counts are GETs built from a query map, and adding
 * posts a serialized map body. Deletion sends its ids as query parameters because Retrofit allows
 * no body on DELETE.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.classCalenderEvent.ClassEventResponse
import com.privivia.base.models.classCalenderEvent.DeleteClassEventResponse
import com.privivia.base.models.classCalenderEvent.eventCount.EventCount

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ClassEventInterface {

    @GET("/api/get-class-meetings")
    fun getClassMeetings(@QueryMap query: HashMap<String, String>): Call<ClassEventResponse>

    /**
     * The value type allows null, but Retrofit throws when a query map holds a null value, so null
     * entries must be removed first.
     */
    @GET("/api/school-events-count")
    fun getSchoolEventCount(@QueryMap query: HashMap<String, String?>): Call<EventCount>

    @GET("/api/get-class-events-count")
    fun getClassEventCount(@QueryMap query: HashMap<String, String>): Call<EventCount>

    @GET("/api/get-class-events")
    fun getClassEventList(@QueryMap query: HashMap<String, String>): Call<ClassEventResponse>

    @POST("/api/add-class-event")
    fun addClassEventList(@Body body: HashMap<String, Any>): Call<ClassEventResponse>

    @DELETE("/api/delete-class-event")
    fun deleteClassEvent(@QueryMap query: HashMap<String, String>): Call<DeleteClassEventResponse>
}

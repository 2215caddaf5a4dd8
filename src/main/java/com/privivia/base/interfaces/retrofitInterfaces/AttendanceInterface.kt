/*
 * Declares the Retrofit calls for attendance: student and teacher lists, a detail view, a per-user
 * report, drop-in users, and creating, updating and deleting class attendance records. Methods
 * that take HashMap<String, Any?> as a query map turn each value into text with toString. Retrofit
 * throws an IllegalArgumentException while building the request if any value is null, so callers
 * must remove null entries before passing the map.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.attendance.AttendanceDetailResponse
import com.privivia.base.models.attendance.AttendanceListingResponse
import com.privivia.base.models.attendance.AttendencePagedResponse
import com.privivia.base.models.attendance.CreateAttendenceResponse
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.attendance.UpdateStudentResponse
import com.privivia.base.models.attendance.UpdateTeacherAttendanceResponse
import com.privivia.base.models.attendanceReport.AttendanceReportData

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface AttendanceInterface {

    @GET("/api/get-student-attendance-list")
    fun getStudentAttendanceList(@QueryMap query: HashMap<String, String>): Call<AttendanceListingResponse>

    @GET("/api/get-teacher-attendance-list")
    fun getTeacherAttendanceList(@QueryMap query: HashMap<String, String>): Call<AttendanceListingResponse>

    @GET("/api/get-attendance-details")
    fun getTeacherAttendanceDetail(@QueryMap query: HashMap<String, String>): Call<AttendanceDetailResponse>

    @GET("/api/user-attendance-report")
    fun getStudentAttendanceReport(@QueryMap query: HashMap<String, Any?>): Call<AttendanceReportData>

    /**
     * Uses both channels: the query map goes on the URL, while usersList is serialized as the
     * request body.
     */
    @POST("/api/get-drop-in-users")
    fun getDropInAttendanceDetail(@QueryMap query: HashMap<String, Any?>, @Body usersList: HashMap<String, Any?>): Call<AttendencePagedResponse>

    @POST("/api/update-teacher-attendance")
    fun updateTeacherAttendance(@QueryMap query: HashMap<String, Any?>, @Body usersList: HashMap<String, Any?>): Call<UpdateTeacherAttendanceResponse>

    @POST("/api/update-student-attendance")
    fun updateStudentAttendance(@QueryMap query: HashMap<String, Any?>): Call<UpdateStudentResponse>

    @POST("/api/create-class-attendance")
    fun createAttendece(@QueryMap query: HashMap<String, String>): Call<CreateAttendenceResponse>

    @DELETE("/api/delete-class-attendance")
    fun deleteAttendence(@QueryMap query: HashMap<String, Any?>): Call<Success>

}

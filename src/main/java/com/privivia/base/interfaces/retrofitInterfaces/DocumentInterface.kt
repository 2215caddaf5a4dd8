/*
 * Declares the Retrofit calls for documents and records. It covers listing, creating and deleting
 * documents, listing students for reports, exporting records, generating attendance, assessment,
 * participant and announcement reports, and creating, editing and cancelling report schedules.
 * Most parameters are separate @Query arguments. A nullable one, such as class_id, start_date or
 * end_date, is left out of the URL when null, while a non-null one is always sent. All four
 * generate calls return the same response type and take a udid string along with the date range.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.CreateDocumentResponse
import com.privivia.base.models.DeleteResponse
import com.privivia.base.models.MultipleDocuments
import com.privivia.base.models.StudentsResponse
import com.privivia.base.models.records.ScheduleReport
import com.privivia.base.models.records.ScheduledReport
import com.privivia.base.models.records.deleteReport.DeleteRecordResponse
import com.privivia.base.models.records.generateReport.GenerateReportResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface DocumentInterface {

    @GET("/api/document")
    fun getDocumentsList(@Query("api_token") api_token: String, @Query("user_id") id: String, @Query("page_number") page_number: Int): Call<MultipleDocuments>

    @POST("/api/document")
    fun createDocument(@Body body: Map<String, Any>): Call<CreateDocumentResponse>

    /**
     * Shares its path with the overload below. This form sends no page parameter; the overload
     * adds page as text.
     */
    @GET("/api/get-students-for-reports")
    fun getStudentListForReports(@Query("api_token") api_token: String, @Query("class_id") id: String): Call<StudentsResponse>

    @GET("/api/get-students-for-reports")
    fun getStudentListForReports(@Query("api_token") api_token: String, @Query("class_id") id: String, @Query("page") page: Int): Call<StudentsResponse>

    /**
     * orderBy and direction are sent exactly as given. page is turned into text, so 1 becomes
     * page=1.
     */
    @GET("/api/users-scheduled-reports")
    fun getScheduleReport(@Query("api_token") api_token: String, @Query("user_id") id: String, @Query("orderBy") orderBy: String,
                          @Query("direction") direction: String, @Query("page") page: Int): Call<ScheduledReport>

    /**
     * Uses GET, and passes the file path as an ordinary query value that Retrofit URL-encodes.
     */
    @GET("/api/delete-report")
    fun deleteRecordsExist(@Query("api_token") api_token: String, @Query("file_path") filter_path: String): Call<DeleteRecordResponse>

    /**
     * Uses the same path as exportRecordsWithReportAndFormatType, but this form never sends
     * format_type or report_type.
     */
    @GET("/api/download-records")
    fun exportRecords(@Query("api_token") api_token: String, @Query("user_id") user_id: String, @Query("class_id") class_id: String?, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("record_type") type: String, @Query("attendance_option") attendanceOption: String): Call<HashMap<String, Any>>

    /**
     * format_type and report_type are Int? and are dropped when null. Passing null for both gives
     * the same URL as exportRecords with the same other arguments.
     */
    @GET("/api/download-records")
    fun exportRecordsWithReportAndFormatType(@Query("api_token") api_token: String, @Query("user_id") user_id: String, @Query("class_id") class_id: String?, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("record_type") type: String, @Query("attendance_option") attendanceOption: String, @Query("format_type") formatType:Int?, @Query("report_type") reportType:Int?): Call<HashMap<String, Any>>

    /**
     * A null formatType or reportType is omitted from the URL.
     */
    @GET("/api/generate-attendance-report")
    fun generateAttendanceRecords(@Query("api_token") api_token: String, @Query("user_id") user_id: String, @Query("class_id") class_id: String?, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("attendance_option") attendance_option: String, @Query("udid") udId: String, @Query("format_type") formatType:Int?, @Query("report_type") reportType:Int?): Call<GenerateReportResponse>

    /**
     * The assessment, participant and announcement generators take identical arguments and differ
     * only in path. None of them sends attendance_option.
     */
    @GET("/api/generate-assessment-report")
    fun generateAssessmentRecords(@Query("api_token") api_token: String, @Query("user_id") user_id: String, @Query("class_id") class_id: String?, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("udid") udId: String): Call<GenerateReportResponse>

    @GET("/api/generate-participants-report")
    fun generateParticipantRecords(@Query("api_token") api_token: String, @Query("user_id") user_id: String, @Query("class_id") class_id: String?, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("udid") udId: String): Call<GenerateReportResponse>

    @GET("/api/generate-announcement-report")
    fun generateAnnouncementRecords(@Query("api_token") api_token: String, @Query("user_id") user_id: String, @Query("class_id") class_id: String?, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("udid") udId: String): Call<GenerateReportResponse>

    @POST("/api/schedule-report")
    fun createScheduleReport(@Body request: Map<String, Any?>): Call<ScheduleReport>

    @GET("/api/cancel-scheduled-reports")
    fun deleteScheduleReports(@Query("api_token") api_token: String, @Query("id") id: String): Call<DeleteResponse>

    /**
     * Uses the same path and body type as createScheduleReport, so whether a schedule is created
     * or changed depends only on the contents of the request map.
     */
    @POST("/api/schedule-report")
    fun editScheduleReport(@Body request: Map<String, Any?>): Call<ScheduleReport>

    /**
     * Sends the document id as a query parameter only, because Retrofit allows no body on DELETE.
     */
    @DELETE("/api/document")
    fun deleteDocument(@Query("api_token") api_token: String, @Query("id") document_id: String): Call<HashMap<String, Any>>

}

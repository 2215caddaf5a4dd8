/*
 * Describes, as Retrofit method declarations, the HTTP calls for tenant settings, update checks,
 * document signing, assigned form processes, programs, alerts, job boards, events, schools and
 * phone-code checks. Retrofit turns each annotated method into a request builder. Every method
 * returns a Call, so nothing is sent until the caller runs execute or enqueue. The reply is then
 * decoded into the declared model by the converter the Retrofit instance was built with. Paths
 * that begin with a slash resolve against the root of the base URL's host, so any path segment in
 * the base URL is dropped for them.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.AppUpdate
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.CalendarEvents
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.DocumentSigningUrl
import com.privivia.base.models.JobBoards
import com.privivia.base.models.PhoneVerificationResponse
import com.privivia.base.models.ProcessStepModel
import com.privivia.base.models.School
import com.privivia.base.models.Settings
import com.privivia.base.models.TenantSettings
import com.privivia.base.models.docusign.DocusignAccessToken
import com.privivia.base.models.docusign.SigningFormResponse
import com.privivia.base.models.docusign.templates.DocusignTemplateResponse
import com.privivia.base.models.essentialEd.EssentialEdResponse
import com.privivia.base.models.messageNotification.MessageNotificationResponse
import com.privivia.base.models.notifications.NotificationResponse
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.models.program.ProgramThreadResponse
import com.privivia.base.models.smsDeeplink.ThreadResponseContainer
import com.privivia.base.models.tenant.Tenant
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.models.updateLastSeenAlert.UpdateLastSeenAlert

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MiscApiInterface {


    /**
     * A null locale leaves the locale parameter out of the query string rather than sending an
     * empty value.
     */
    @GET("/api/get-tenant-configuration")
    fun getSettings(@Query("locale") locale: String?): Call<Settings>


    @GET("/api/update-check")
    fun isUpdateAvailable(): Call<AppUpdate>


    @GET("/api/get-settings")
    fun getTenantSettings(): Call<TenantSettings>

    /**
     * query is non-null, so it is always sent, even when it is an empty string, next to the page
     * number.
     */
    @GET("/api/get-tenants")
    fun getTenants(
            @Query("page_number") pageNumber: Int,
            @Query("query") query: String
    ): Call<Tenant>

    @POST("/api/docusign/add-recipient-in-template")
    fun addRecipient(
            @Body param: HashMap<String, String>
    ): Call<Success>

    @POST("/api/update-student-process-step")
    fun updateProcessStep(
            @Body param: HashMap<String, Any?>
    ): Call<ProcessStepModel>

    @GET("/api/get-signing-url")
    fun getSigningUrl(@Query("id") id: Int?): Call<DocumentSigningUrl>

    @POST("/api/store-device")
    fun storeDevice(@Body param: HashMap<String, String>): Call<DeviceInfo>

    @GET("/api/get-program-threads")
    fun getProgramThreads(
            @Query("api_token") apiToken: String
    ): Call<ProgramThreadResponse>

    /**
     * The result type is a list, so the reply must be a top-level array rather than an object; a
     * null id leaves the id parameter out.
     */
    @GET("/api/student-processes-list")
    fun getAssignedFormProcesses(
            @Query("id") currentLoggedInUserId: String?
    ): Call<ArrayList<AssignedForms>>

    @POST("/api/final-submit")
    fun submitAssignedForm(
            @Body param: HashMap<String, Any?>
    ): Call<Success>

    /**
     * Although this is a POST, every map entry is sent as a URL query parameter and none goes in
     * the body; Retrofit's string conversion turns each value into text.
     */
    @POST("/api/update-student-process-submission")
    fun updateStudentProcessSubmission(@QueryMap params: HashMap<String, Any?>): Call<Success>

    @GET("/api/get-programs")
    fun getPrograms(@QueryMap query: HashMap<String, String>): Call<ProgramListing>


    /**
     * Like updateStudentProcessSubmission, this POST carries its data only in the query string.
     */
    @POST("/api/request-process-extension")
    fun requestExtension(@QueryMap map: HashMap<String, String>): Call<Success>

    @GET("/api/remind-process-extension")
    fun remindExtension(@QueryMap map: HashMap<String, String>): Call<Success>

    @GET("/api/mark-process-as-viewed")
    fun markProcessViewed(@QueryMap map: HashMap<String, String?>): Call<Success>

    @GET("/api/get-alerts")
    fun getAlerts(@QueryMap map: HashMap<String, String>): Call<NotificationResponse>

    @GET("/api/get-recent-threads")
    fun getMessageAlerts(@QueryMap map: HashMap<String, String>): Call<MessageNotificationResponse>

    @GET("/api/mark-all-alert-read")
    fun markAllAlertsRead(@QueryMap map: HashMap<String, String?>): Call<Success>

    @GET("/api/mark-alert-read")
    fun markAlertRead(
            @Query("api_token") apiToken: String,
            @Query("id") id: Int
    ): Call<Success>

    @POST("/api/student/sign-form")
    fun getSigningFormUrl(@Body params: HashMap<String, String>): Call<SigningFormResponse>

    @GET("/api/docusign/access-token")
    fun getDocusignAccessToken(
            @Query("api_token") apiToken: String,
            @Query("website_id") websiteId: Int
    ): Call<DocusignAccessToken>

    @GET("/api/get-user-all-form")
    fun getDocusignTemplates(
            @Query("api_token") apiToken: String
    ): Call<DocusignTemplateResponse>


    @POST("/api/update-user-form-envelope-id")
    fun sendEnvelopId(
            @Body param: HashMap<String, String>
    ): Call<Success>

    /**
     * Unlike the other paths here, this one has no leading slash, so it resolves against the base
     * URL's full path; the token travels in the X-API-Token header and userId is URL-encoded into
     * the path.
     */
    @GET("users/{user_id}/login-url")
    fun essentialEd(
            @Header("X-API-Token") apiToken: String,
            @Path("user_id") userId: String
    ): Call<EssentialEdResponse>

    @POST("/api/toggle_announcement_thread_notifications")
    fun toggleThreadNotification(@Body param: HashMap<String, String>): Call<Success>

    @GET("/api/get-thread-from-uuid")
    fun threadDetail(
            @Query("api_token") apiToken: String,
            @Query("uuid") uuid: String
    ): Call<ThreadResponseContainer>


    @GET("/api/update-alerts-last-seen")
    fun lastSeenLastUpdateAlerts(@Query("api_token") apiToken: String): Call<UpdateLastSeenAlert>


    /**
     * A null school_id or category_id is left out of the query; page_number is a String here,
     * while getEvents takes an Int, and both end up as text in the URL.
     */
    @GET("/api/job-board")
    fun getJobBoardUrl(
            @Query("school_id") schoolId: String?,
            @Query("page_number") pageNumber: String,
            @Query("query") query: String,
            @Query("category_id") categoryId: Int?
    ): Call<JobBoards>

    /**
     * A null start date, end date or school id is dropped from the query, so the server receives
     * only the filters that were given.
     */
    @GET("/api/paginated-events")
    fun getEvents(
            @Query("start_date") startDate: String?,
            @Query("end_date") endDate: String?,
            @Query("school_id") schoolId: String?,
            @Query("page_number") pageNumber: Int
    ): Call<CalendarEvents>

    /**
     * The reply is decoded into a generic map instead of a model, so callers read fields by key
     * and must cast the Any values themselves.
     */
    @POST("/api/reset-password")
    fun resetPassword(@Body map: HashMap<String, Any>): Call<HashMap<String, Any>>

    /**
     * Calling with no argument passes the Kotlin default of null, which leaves school_admin_id out
     * of the request.
     */
    @GET("/api/schools")
    fun getSchoolList(@Query("school_admin_id") schoolAdminId: String? = null): Call<List<School>>


    @POST("/api/resend-phone-code")
    fun resendCode(@Body map: HashMap<String, String>): Call<PhoneVerificationResponse>

    @POST("/api/verify-phone-code")
    fun verifyPhoneNumber(@Body map: HashMap<String, String>): Call<PhoneVerificationResponse>
}

/*
 * Declares the Retrofit calls for accounts and users: login and registration, magic links, logout,
 * profile and password changes, availability, class membership, resources, blocked users and user
 * lookups. Every method except getUserDetails returns a Call that sends nothing until it is
 * executed. getUserDetails is a suspend function instead.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.chatModels.GenericApiResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.models.EmailsAndNumbers
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.models.LogoutResponse
import com.privivia.base.models.Peoples
import com.privivia.base.models.ProfileChangeResponse
import com.privivia.base.models.ResourceCategoriesResponse
import com.privivia.base.models.User
import com.privivia.base.models.addUsersToClass.AddUsersResponse
import com.privivia.base.models.addUsersToClass.UsersAddedToClassResponse
import com.privivia.base.models.availability.AvailabilityResponse
import com.privivia.base.models.teacherUserListing.TeacherUserListingResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from writing wildcard types such as Map<String, ? extends Object> into the Java
 * signatures of the Map<String, Any> parameters, because Retrofit rejects wildcard parameter types
 * when it reads the method.
 */
@JvmSuppressWildcards
interface UserInterface {
    @POST("/api/login-via-magic-link")
    fun loginWithMagicLink(@Body param: Map<String, Any>): Call<LogInSignUpResult>

    @POST("/api/send-magic-link")
    fun sendMagicLinkRequest(@Body param: Map<String, Any>): Call<GenericApiResponse>

    @POST("/api/logout")
    fun logout(@Body param: Map<String, String>): Call<LogoutResponse>

    @POST("/api/add-class-owners")
    fun addRemoveOwnersInClass(@Body params: HashMap<String, Any>): Call<UsersAddedToClassResponse>

    @POST("/api/add-users-to-class")
    fun addUsersInClass(@Body params: HashMap<String, Any>): Call<UsersAddedToClassResponse>


    @POST("/api/update-profile")
    fun updateProfile(@Body body: Map<String, Any>): Call<ProfileChangeResponse>

    @POST("/api/set-user-active-status")
    fun changeStatus(@Body params: HashMap<String, Any>): Call<AvailabilityResponse>

    @POST("/api/set-user-active-schedule")
    fun changeStatusSchedule(@Body params: HashMap<String, Any>): Call<User>

    @POST("/api/set-reminder-status")
    fun setReminderStatus(@Body param: Map<String, String>): Call<User>

    /**
     * The account deletion request has no body; the token and user id are sent as query
     * parameters.
     */
    @DELETE("/api/delete-account")
    fun deleteUser(
            @Query("api_token") apiToken: String,
            @Query("user_id") userId: String
    ): Call<HashMap<String, Any>>

    @GET("/api/all-users")
    fun getClassExcludedUsers(@QueryMap map: HashMap<String, Any>): Call<AddUsersResponse>

    /**
     * getAdditionalResources and getAdditionalResourcesByFolder hit the same endpoint; the second
     * also accepts non-string values, which Retrofit turns into text before putting them in the
     * query.
     */
    @GET("/api/get-resource-pages")
    fun getAdditionalResources(@QueryMap map: HashMap<String, String>): Call<ResourceCategoriesResponse>

    @GET("/api/get-resource-pages")
    fun getAdditionalResourcesByFolder(@QueryMap map: HashMap<String, Any>): Call<ResourceCategoriesResponse>

    @POST("/api/forgot-password")
    fun forgotPassword(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    @POST("/api/update-password")
    fun changePassword(@Body body: Map<String, String>): Call<User>

    /**
     * This lookup and getUserProfile send the value as token, while most other calls here name it
     * api_token.
     */
    @GET("/api/partial-user")
    fun getPartialUser(@Query("token") token: String): Call<User>


    @GET("/api/all-numbers-emails")
    fun getEmailsAndNumbersList(
            @Query("api_token") apiToken: String,
            @Query("user_id") currentLoggedInUserId: String
    ): Call<EmailsAndNumbers>

    @GET("/api/blocked-users")
    fun getBlockedUsers(
            @Query("api_token") apiToken: String,
            @Query("user_id") useId: String,
            @Query("page_number") pageNumber: Int
    ): Call<Peoples>

    @POST("/api/unblock-user")
    fun unblockPerson(@Body map: Map<String, String>): Call<HashMap<String, Any>>

    /**
     * Unlike loginUser, this body map allows null values, so optional registration fields can be
     * passed as null and are handled by the converter's null rules.
     */
    @POST("/api/register-user-v1")
    fun registerUser(@Body body: Map<String, Any?>): Call<LogInSignUpResult>

    @POST("/api/login-user-v1")
    fun loginUser(@Body body: Map<String, Any>): Call<LogInSignUpResult>

    @GET("/api/get-class-details-by-code")
    fun getClassFromCode(@Query("class_code") classCode: String): Call<ClassModel>

    @GET("/api/get-teacher-users")
    fun getTeacherUser(@QueryMap param: HashMap<String, Any>): Call<TeacherUserListingResponse>

    /**
     * As a suspend function it returns the decoded User directly instead of a Call. For a
     * non-success status Retrofit throws an HttpException, so callers need a coroutine and their
     * own error handling.
     */
    @GET("/api/get-user-detail")
    suspend fun getUserDetails(
            @Query("api_token") apiToken: String,
            @Query("user_id") userId: String
    ): User

    @GET("/api/get-user-profile")
    fun getUserProfile(@Query("token") token: String): Call<LogInSignUpResult>

}

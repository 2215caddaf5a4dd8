/*
 * Declares the Retrofit endpoints for classes and their assignments. It covers creating, listing,
 * joining, leaving, archiving and updating classes, and managing assignment topics, assignments,
 * submissions, reviews, comments, ordering and dependencies. Most calls pass a map either as a
 * serialized body or as query parameters, so the caller, not this interface, decides which keys
 * are sent. Each method returns an unexecuted Call, which can be executed or enqueued only once;
 * it must be cloned to retry.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.DependencyStatus
import com.privivia.base.models.OrganizeClasses
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.classAssignment.AssignmentListingResponse
import com.privivia.base.models.classAssignment.AssignmentReviewModel
import com.privivia.base.models.classAssignment.CommentsModel
import com.privivia.base.models.classAssignment.CreateClassAssignmentResponse
import com.privivia.base.models.classAssignment.EditClassAssignmentResponse
import com.privivia.base.models.classAssignment.SubmittedAssignmentsModel
import com.privivia.base.models.classAssignment.topics.AssignmentTopicResponse
import com.privivia.base.models.classAssignment.topics.CreateTopicResponse
import com.privivia.base.models.classAssignment.topics.DeleteResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

import unnamed.AssignmentDependenciesResponse

/**
 * Any HashMap can be passed where a Map is taken. The body maps are serialized by the configured
 * converter.
 */
@JvmSuppressWildcards
interface ClassInterface {

    @POST("/api/create-class")
    fun createClass(@Body body: HashMap<String, Any?>): Call<ClassModel>

    @POST("/api/get-user-classes")
    fun getUserClassesList(@Body body: Map<String, String>): Call<Classes>

    @POST("/api/get-user-all-classes")
    fun getUserAllClassesList(@Body body: Map<String, String>): Call<Classes>

    @POST("/api/instructor-classes")
    fun getJoinClassList(@Body body: Map<String, String>): Call<Classes>

    @POST("/api/requested-classes")
    fun getRequestedClassesList(@Body body: Map<String, String>): Call<Classes>

    @POST("/api/classes")
    fun getClassesList(@Body body: Map<String, String>): Call<Classes>

    @POST("/api/classes")
    fun getClassesListWithCode(@Body body: Map<String, String>, @Query("query") query: String?): Call<Classes>

    /**
     * The response is an untyped map, so the caller must read the keys and cast the values itself.
     */
    @POST("/api/leave-class")
    fun leaveClass(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    @POST("/api/request-join-approval")
    fun requestClass(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    @POST("/api/join-class")
    fun joinClass(@Body body: Map<String, String>): Call<ClassModel>

    @POST("/api/remove-join-request")
    fun removeRequest(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    /**
     * The response body is read as a String, so the configured converter must be able to produce
     * one.
     */
    @POST("/api/class-code")
    fun getClassCode(@Body body: Map<String, String>): Call<String>

    /**
     * This PUT carries only query parameters, so Retrofit sends an empty request body.
     */
    @PUT("/api/archive-class")
    fun archiveClass(@Query("api_token") api_token: String, @Query("class_id") class_id: String): Call<ClassModel>

    @POST("/api/unarchive-class")
    fun unarchiveClass(@Body body: Map<String, String>): Call<ClassModel>

    /**
     * Every field goes in the query string even though this is a PUT, and the map type only allows
     * non-null string values.
     */
    @PUT("/api/update-class")
    fun updateClass(@QueryMap body: Map<String, String>): Call<ClassModel>

    @POST("/api/bulk-archive-class")
    fun archiveClassBulk(@Body body: Map<String, Any>): Call<Success>

    @GET("/api/get-class-assignment-topics")
    fun getClassTopics(@Query("api_token") api_token: String, @Query("class_id") class_id: String): Call<AssignmentTopicResponse>

    @POST("/api/store-assignment-topic")
    fun addClassTopic(@Body body: Map<String, String>): Call<CreateTopicResponse>

    @DELETE("/api/delete-assignment-topic")
    fun deleteClassTopic(@Query("api_token") api_token: String, @Query("id") topic_id: String): Call<DeleteResponse>

    @POST("/api/store-assignment")
    fun createClassAssignment(@Body body: Map<String, Any?>): Call<CreateClassAssignmentResponse>

    /**
     * page is turned into text, so page 3 is sent as page=3. A null query is left off the URL.
     */
    @GET("/api/get-class-assignments")
    fun getClassAssignmentsForTeachers(@Query("api_token") api_token: String, @Query("class_id") class_id: String, @Query("page") page: Int,
                                       @Query("query") query:String?): Call<AssignmentListingResponse>

    /**
     * Used as a query map, each value is turned into text with toString. Any null value makes
     * Retrofit throw, so the caller must strip nulls first.
     */
    @GET("/api/get-student-assignments")
    fun getClassAssignmentsForStudents(@QueryMap body: Map<String, Any?>): Call<AssignmentListingResponse>

    @GET("/api/get-student-class-assignments")
    fun getStudentClassAssignments(@QueryMap body: Map<String, Any?>): Call<AssignmentListingResponse>

    @GET("/api/get-available-classes")
    fun getAvailableClasses(@QueryMap body: Map<String, String>): Call<Classes>

    @GET("/api/get-assignment-classes")
    fun getAssignmentClassesList(@QueryMap body: Map<String, String>): Call<Classes>

    @GET("/api/classes-to-copy")
    fun getClassesForCopyingUser(@QueryMap queryMap: Map<String, String>): Call<Classes>

    @GET("/api/get-assignment-submission")
    fun getAssignmentDetailForReview(@QueryMap body: Map<String, Any?>): Call<AssignmentReviewModel>

    @POST("/api/marked-assignment-reviewed")
    fun reviewAssignmentByTeacher(@Body body: Map<String, Any?>): Call<Success>

    @GET("/api/get-assignment-submissions")
    fun getAssignmentSubmissions(@QueryMap body: Map<String, Any?>): Call<SubmittedAssignmentsModel>

    @POST("/api/assignment-submission/add-comment")
    fun addNewComment(@Body body: Map<String, Any?>): Call<CommentsModel>

    @POST("/api/reorder-assignments")
    fun reorderAssignments(@Body body: Map<String, Any>): Call<Success>

    /**
     * The id goes in the query string because Retrofit forbids a body on DELETE.
     */
    @DELETE("/api/delete-assignment")
    fun deleteClassAssignment(@Query("api_token") api_token: String, @Query("id") id: String): Call<DeleteResponse>

    /**
     * The type allows null values, but a null still makes Retrofit's query map handling throw.
     */
    @GET("/api/get-all-assignment-dependencies")
    fun getClassAssignmentDependencies(@QueryMap query: Map<String, String?>): Call<AssignmentDependenciesResponse>

    /**
     * Takes a HashMap rather than a Map, so a caller holding a plain Map must copy it into a
     * HashMap first.
     */
    @POST("/api/add-edit-assignment-dependencies")
    fun saveDependencies(@Body body: HashMap<String, Any?>): Call<Success>

    @POST("/api/get-assignment-dependencies-status")
    fun assignmentDependencyStatus(@Body body: Map<String, Any?>): Call<DependencyStatus>

    @POST("/api/submit-assignment")
    fun submitAssignment(@Body body: Map<String, Any?>): Call<Success>

    @POST("/api/update-assignment")
    fun editClassAssignment(@Body body: Map<String, Any?>): Call<EditClassAssignmentResponse>

    @GET("/api/organize-classes")
    fun getClassesToOrganize(@Query("api_token") api_token: String, @Query("user_id") user_id: String): Call<OrganizeClasses>
}

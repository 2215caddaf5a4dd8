/*
 * Declares the Retrofit calls for student goals: loading categories, loading one goal, saving a
 * goal and deleting one. A goal is saved either as a plain request body or as a multipart upload
 * with files. Both save methods target the same endpoint and read the reply as a string map.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.GoalCategory
import com.privivia.base.models.goals.Goal

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface StudentGoalInterface {

    @GET("/api/get-goal-categories")
    fun getGoalCategories(
            @Query("api_token") apiToken: String,
            @Query("user_id") userId: String
    ): Call<List<GoalCategory>>

    /**
     * A null goal_id or category_id is left out of the query string.
     */
    @GET("/api/get-goal")
    fun getGoal(
            @Query("api_token") apiToken: String,
            @Query("goal_id") goalId: String?,
            @Query("category_id") category_id: String?
    ): Call<Goal>

    @POST("/api/add-update-goal")
    fun addUpdateGoal(@Body params: HashMap<String, Any>): Call<HashMap<String, String>>

    /**
     * Each MultipartBody.Part in files is added as its own part under the name it was built with,
     * and each description becomes a separate part named upload_files; the two lists are sent one
     * after the other, each in its own order.
     */
    @Multipart
    @POST("/api/add-update-goal")
    fun addUpdateGoals(
            @Part("api_token") apiToken: RequestBody,
            @Part("goal") goal: RequestBody,
            @Part files: ArrayList<MultipartBody.Part>,
            @Part("upload_files") filesDescriptions: ArrayList<RequestBody>
    ): Call<HashMap<String, String>>



    @DELETE("/api/goals")
    fun deleteGoal(
            @Query("api_token") apiToken: String,
            @Query("goal_id") goalId: String
    ): Call<HashMap<String, Any>>

}

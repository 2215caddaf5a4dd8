/*
 * Sends the student goal requests: loading the categories or one goal, saving a goal along with
 * its files, and deleting one. Each method creates a StudentGoalInterface proxy from
 * BaseApiManager.retrofit, enqueues the call and returns at once, so its result arrives later
 * through the listener. The object keeps no state, and because no Call is kept, a request cannot
 * be cancelled from here. All four methods handle replies the same way, except that the save alone
 * sends a 422 to a separate parser in ApiUtils.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.StudentGoalInterface
import com.privivia.base.models.GoalCategory
import com.privivia.base.models.goals.Goal
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppConstants
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Goal endpoints. Each method enqueues one request and reports only through the listener: a body
 * goes to onSuccess, anything else to onFailure as a message.
 */
object GoalApiClient {

    fun getGoalCategories(
        apiToken: String,
        userId: String,
        listener: IResponse<List<GoalCategory>, String>
    ) {
        // A fresh proxy is created on every call rather than being kept in the object.
        BaseApiManager.retrofit.create(StudentGoalInterface::class.java)
            .getGoalCategories(apiToken, userId)
            .enqueue(object : Callback<List<GoalCategory>> {
                override fun onResponse(
                    call: Call<List<GoalCategory>>,
                    response: Response<List<GoalCategory>>
                ) {
                    if (response.isSuccessful) {
                        // When body() is null, the let is skipped and the elvis reports failure
                        // instead, so a 204 reply ends up there rather than in onSuccess.
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<List<GoalCategory>>, t: Throwable) {
                    // t is ignored, so a timeout gives the same text as having no network at all.
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Null ids are left out of the query, as for a goal not yet saved.
     */
    fun getGoal(
        apiToken: String,
        goalId: String?,
        categoryId: String?,
        listener: IResponse<Goal, String>
    ) {
        BaseApiManager.retrofit.create(StudentGoalInterface::class.java)
            .getGoal(apiToken, goalId, categoryId)
            .enqueue(object : Callback<Goal> {
                override fun onResponse(call: Call<Goal>, response: Response<Goal>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<Goal>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * The goal goes as JSON in a text part beside the token, with the new files as parts named
     * upload_files[i], as for assessments.
     */
    fun addUpdateGoals(
        apiToken: String,
        files: ArrayList<MultipartBody.Part>,
        goal: Goal,
        listener: IResponse<HashMap<String, String>, String>
    ) {
        // serializeNulls writes unset fields out as explicit nulls; a null field f becomes
        // "f":null in the JSON instead of being left out.
        val json = GsonBuilder().serializeNulls().create().toJson(goal)
        // The token travels as a text/plain form part instead of a String, because the multipart
        // call takes RequestBody values.
        val token: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), apiToken)
        // Gson's toJson always returns a String, so the !! here cannot throw.
        val data: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), json!!)

        // Holds the body of each part, in the same order as files; with an empty files list, the
        // goal is sent with no file parts.
        val listOfFiles = ArrayList<RequestBody>()
        files.forEach {
            listOfFiles.add(it.body)
        }

        BaseApiManager.retrofit.create(StudentGoalInterface::class.java)
            .addUpdateGoals(token, data, files, listOfFiles)
            .enqueue(object : Callback<HashMap<String, String>> {
                override fun onResponse(
                    call: Call<HashMap<String, String>>,
                    response: Response<HashMap<String, String>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else if (response.code() == AppConstants.ERROR_CODE_422) {
                        // A 422 reply goes to parseResponseErrorForAllCase instead of the general
                        // parser; a 500 or 401, for example, takes the else branch below.
                        ApiUtils.parseResponseErrorForAllCase(response, listener)
                    } else {
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String, String>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Unlike in getGoal, goalId must be non-null here, and the reply is read as a loose map keyed
     * by field name rather than as a model.
     */
    fun deleteGoal(
        apiToken: String,
        goalId: String,
        listener: IResponse<HashMap<String, Any>, String>
    ) {
        BaseApiManager.retrofit.create(StudentGoalInterface::class.java)
            .deleteGoal(apiToken, goalId)
            .enqueue(object : Callback<HashMap<String, Any>> {
                override fun onResponse(
                    call: Call<HashMap<String, Any>>,
                    response: Response<HashMap<String, Any>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }
}

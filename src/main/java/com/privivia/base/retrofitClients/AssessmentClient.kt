/*
 * Wraps the assessment endpoints of AssessmentInterface in asynchronous calls that report back
 * through an IResponse listener. Each method builds a service from the shared
 * BaseApiManager.retrofit and fills a string map with the api token and ids. The create/edit
 * method sends multipart bodies instead of a map. It then enqueues the call, so the listener is
 * invoked later from Retrofit's callback rather than before the method returns. Every callback
 * follows the same three-way split: a successful response with a body goes to onSuccess, a missing
 * body or a transport failure goes to onFailure with a fixed message, and an error status is
 * handed to ApiUtils to turn into a failure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.AssessmentInterface
import com.privivia.base.models.assessment.CreateEditAssessmentModel
import com.privivia.base.models.assessment.CreateEditAssessmentResponse
import com.privivia.base.models.assessment.DeleteAssessmentResponse
import com.privivia.base.models.assessment.assessmentListing.AssessmentListingResponse
import com.privivia.base.models.assessment.assessmentTestDetail.AssessmentTestDetailResponse
import com.privivia.base.models.assessment.groupAssessmentTestListing.AssessmentTestListingResponse
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppConstants
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AssessmentClient {

    fun getAssessmentTestList(
        apiToken: String,
        userID: String,
        listener: IResponse<AssessmentTestListingResponse, String>
    ){
        // A new service proxy is created on every call; none is kept on the object.
        val service = BaseApiManager.retrofit.create(AssessmentInterface::class.java)
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        params["user_id"] = userID

        service.getAssessmentByTestList(params).enqueue(object :
            Callback<AssessmentTestListingResponse> {
            override fun onResponse(
                call: Call<AssessmentTestListingResponse>,
                response: Response<AssessmentTestListingResponse>
            ) {
                // isSuccessful covers 2xx statuses only, so any other code skips the body checks
                // and goes to ApiUtils.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // The null check just above is what keeps the !! from throwing here.
                        listener.onSuccess(response.body()!!)
                    } else {
                        // A 2xx reply with an empty body is reported with the same text as a
                        // network failure, so the caller cannot tell the two apart.
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    // ApiUtils reads the error response and is expected to call the listener
                    // itself; nothing else in this branch does.
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<AssessmentTestListingResponse>, t: Throwable) {
                // The Throwable is dropped, so timeouts, DNS errors and cancelled calls all reach
                // the caller as this one message.
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    fun getAssessmentTestDetail(
        apiToken: String,
        testId: Int? = null,
        assessmentId: Int? = null,
        listener: IResponse<AssessmentTestDetailResponse, String>
    ){
        val service = BaseApiManager.retrofit.create(AssessmentInterface::class.java)
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        // assessment_id wins when both ids are given, and only one of the two keys is ever sent.
        // If both are null, testId.toString() yields the text "null" as test_id.
        if (assessmentId != null) {
            params["assessment_id"] = assessmentId.toString()
        } else {
            params["test_id"] = testId.toString()
        }

        service.getAssessmentTestDetail(params).enqueue(object :
            Callback<AssessmentTestDetailResponse> {
            override fun onResponse(
                call: Call<AssessmentTestDetailResponse>,
                response: Response<AssessmentTestDetailResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<AssessmentTestDetailResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }


    /**
     * With testId the listing is filtered to that test. Without it, the request asks for
     * other_assessments instead.
     */
    fun getAssessmentsList(
        apiToken: String,
        userId: String,
        testId: Int? = null,
        listener: IResponse<AssessmentListingResponse, String>
    ){
        val service = BaseApiManager.retrofit.create(AssessmentInterface::class.java)
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        params["user_id"] = userId
        // Exactly one of test_id or other_assessments is added. For example, testId = 5 sends
        // test_id = "5", and null sends other_assessments = "1".
        if (testId != null) {
            params["test_id"] = testId.toString()
        } else {
            params["other_assessments"] = "1"
        }

        service.getAssessmentList(params).enqueue(object :
            Callback<AssessmentListingResponse> {
            override fun onResponse(
                call: Call<AssessmentListingResponse>,
                response: Response<AssessmentListingResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<AssessmentListingResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }


    fun createEditAssessment(
        apiToken: String,
        createEditAssessmentModel: CreateEditAssessmentModel,
        files: ArrayList<MultipartBody.Part>,
        listener: IResponse<CreateEditAssessmentResponse, String>
    ){
        val service = BaseApiManager.retrofit.create(AssessmentInterface::class.java)
        // serializeNulls makes null model fields appear as JSON null instead of being left out, so
        // the server sees every field.
        val json = GsonBuilder().serializeNulls().create().toJson(createEditAssessmentModel)
        // The token and the model JSON travel as plain-text multipart bodies rather than form
        // fields.
        val token: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), apiToken)
        val data: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), json!!)

        // The raw bodies of the parts are collected in the same order as files. Both the parts and
        // their bodies are then passed to the interface.
        val listOfFiles = ArrayList<RequestBody>()
        files.forEach {
            listOfFiles.add(it.body)
        }

        service.createEditAssessment(token, data, files, listOfFiles).enqueue(object :
            Callback<CreateEditAssessmentResponse> {
            override fun onResponse(
                call: Call<CreateEditAssessmentResponse>,
                response: Response<CreateEditAssessmentResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else if (response.code() == AppConstants.ERROR_CODE_422){
                    ApiUtils.parseResponseErrorForAllCase(response, listener)
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            // Upload failures, including ones mid-transfer, are reported with the generic message,
            // like the other calls.
            override fun onFailure(call: Call<CreateEditAssessmentResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    fun deleteAssessment(
        apiToken: String,
        assessmentId: Int? = null,
        listener: IResponse<DeleteAssessmentResponse, String>
    ){
        val service = BaseApiManager.retrofit.create(AssessmentInterface::class.java)
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        // assessmentId defaults to null, and in that case the text "null" is sent as
        // assessment_id.
        params["assessment_id"] = assessmentId.toString()

        service.deleteAssessment(params).enqueue(object :
            Callback<DeleteAssessmentResponse> {
            override fun onResponse(
                call: Call<DeleteAssessmentResponse>,
                response: Response<DeleteAssessmentResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<DeleteAssessmentResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }


}

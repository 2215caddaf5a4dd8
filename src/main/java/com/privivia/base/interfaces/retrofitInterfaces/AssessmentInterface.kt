/*
 * Declares the Retrofit calls for creating, editing, listing, deleting and reading assessments.
 * Each method returns an unexecuted Call that the caller must execute or enqueue. The read and
 * delete calls take their parameters as one whole query map, so the caller chooses which keys are
 * sent. The create/edit call is the only multipart one.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.assessment.CreateEditAssessmentResponse
import com.privivia.base.models.assessment.DeleteAssessmentResponse
import com.privivia.base.models.assessment.assessmentListing.AssessmentListingResponse
import com.privivia.base.models.assessment.assessmentTestDetail.AssessmentTestDetailResponse
import com.privivia.base.models.assessment.groupAssessmentTestListing.AssessmentTestListingResponse

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface AssessmentInterface {

    /**
     * Each element of files must already carry its own part name, because the annotation gives
     * none. Each RequestBody in file_description becomes a separate part, and all of them share
     * the name upload_files.
     */
    @Multipart
    @POST("/api/add-edit-assessment")
    fun createEditAssessment(
        @Part("api_token") api_token: RequestBody,
        @Part("assessment") assessment_object: RequestBody,
        @Part files: ArrayList<MultipartBody.Part>,
        @Part("upload_files") file_description: ArrayList<RequestBody>
    ): Call<CreateEditAssessmentResponse>

    @GET("/api/get-assessments")
    fun getAssessmentList(@QueryMap query: HashMap<String, String>): Call<AssessmentListingResponse>

    @DELETE("/api/delete-assessment")
    fun deleteAssessment(@QueryMap query: HashMap<String, String>): Call<DeleteAssessmentResponse>

    @GET("/api/get-assessments-by-test")
    fun getAssessmentByTestList(@QueryMap query: HashMap<String, String>): Call<AssessmentTestListingResponse>

    @GET("/api/get-assessment-detail")
    fun getAssessmentTestDetail(@QueryMap query: HashMap<String, String>): Call<AssessmentTestDetailResponse>
}

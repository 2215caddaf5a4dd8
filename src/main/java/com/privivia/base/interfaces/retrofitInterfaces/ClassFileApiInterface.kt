/*
 * Declares the Retrofit calls that manage a class's attachment categories and attachments.
 * Creating, updating and deleting a category, and adding or editing an attachment, each post a
 * serialized map. Listing and deleting attachments send the same map type as query parameters
 * instead. There each value is turned into text, and a null value makes Retrofit throw while it
 * builds the request.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.classFiles.ClassAttachmentResponse
import com.privivia.base.models.classFiles.ClassResourceCategoryResponse
import com.privivia.base.models.classFiles.CreateClassResponse
import com.privivia.base.models.classFiles.DeleteClassAttachmentResponse
import com.privivia.base.models.classFiles.Success

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ClassFileApiInterface {

    @POST("/api/add_attachment_category")
    fun addClassAttachmentCategory(@Body body: HashMap<String, Any?>): Call<ClassResourceCategoryResponse>

    @POST("/api/update_attachment_category")
    fun editClassAttachmentCategory(@Body body: HashMap<String, Any?>): Call<ClassResourceCategoryResponse>

    /**
     * Deleting a category is a POST with a body, unlike deleteClassFile, which uses DELETE with
     * query parameters.
     */
    @POST("/api/delete_attachment_category")
    fun deleteClassAttachmentCategory(@Body body: HashMap<String, Any?>): Call<Success>

    @POST("/api/add-attachment-in-class")
    fun addEditClassAttachment(@Body body: HashMap<String, Any?>): Call<CreateClassResponse>

    @GET("/api/get-class-attachments")
    fun getClassFiles(@QueryMap body: HashMap<String, Any?>): Call<ClassAttachmentResponse>

    @DELETE("/api/delete-class-attachment")
    fun deleteClassFile(@QueryMap body: HashMap<String, Any?>): Call<DeleteClassAttachmentResponse>
}

/*
 * Builds the request maps for listing, adding, editing and deleting class attachments and their
 * categories, then sends each through a ClassFileApiInterface created from the shared
 * BaseApiManager.retrofit. Every method copies its arguments into a HashMap keyed by the server's
 * field names, always including api_token, and enqueues the call with the matching callback class,
 * which forwards the result to the supplied IResponse listener. Calls return at once; results
 * arrive later only through the listener.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.ClassFileApiInterface
import com.privivia.base.models.Document
import com.privivia.base.models.classFiles.ClassAttachmentResponse
import com.privivia.base.models.classFiles.ClassDocument
import com.privivia.base.models.classFiles.ClassResourceCategoryResponse
import com.privivia.base.models.classFiles.CreateClassResponse
import com.privivia.base.models.classFiles.DeleteClassAttachmentResponse
import com.privivia.base.models.classFiles.Success

object ClassFileApiClient {

    /**
     * Requests one page of a class's attachments; page_number is sent as a string, so 3 becomes
     * "3", and type is added only when given, so null leaves the filter out.
     */
    fun getClassAttachments(token: String,
                            pageNumber:Int,
                            ClassId:String,
                            type:String?=null,
                            listener: IResponse<ClassAttachmentResponse, String>){
        val map=HashMap<String,Any?>()
        map.put("api_token",token)
        map.put("class_id",ClassId)
        map.put("page_number",pageNumber.toString())
        if (type!=null) {
            map.put("type",type)
        }
        BaseApiManager.retrofit.create(ClassFileApiInterface::class.java)
                .getClassFiles(map)
                .enqueue(GetClassAttachmentsCallback(listener))
    }

    /**
     * Deletes one attachment of the class, identified by attachmentId sent as text under id.
     */
    fun deleteClassFile(token:String,
                        ClassId:String,
                        attachmentId:Int,
                        listener: IResponse<DeleteClassAttachmentResponse, String>){
        var map=HashMap<String,Any?>()
        map.put("api_token",token)
        map.put("class_id",ClassId)
        map.put("id",attachmentId.toString())
        BaseApiManager.retrofit.create(ClassFileApiInterface::class.java)
                .deleteClassFile(map)
                .enqueue(DeleteClassFileCallback(listener))
    }

    /**
     * Creates or updates an attachment in one request: documents and deleteDocId appear only when
     * their lists are non-empty, url only when type is exactly "link", and attachment_categories
     * is always sent, even as an empty list.
     */
    fun addClassFile(token:String,ClassId:String,title:String="",description: String="",
        newAttachment:Int?=1,
                     document:ClassDocument?,
                     attachmentId:Int?=-1,
                     type:String,url:String,
                         categoryIds:ArrayList<Int>,
                         documentList:ArrayList<Document>,
                         deletedDocIds: ArrayList<Int>,
                     listener: IResponse<CreateClassResponse, String>){
        var map=HashMap<String,Any?>()
        map.put("api_token",token)
        map.put("class_id",ClassId)
        map.put("title",title)
        map.put("description",description)
        map.put("type",type)
        map.put("attachment_categories",categoryIds)
        if (documentList.isNotEmpty()) {
        map.put("documents",documentList)
        }
        if (deletedDocIds.isNotEmpty()) {
            map.put("deleteDocId",deletedDocIds)
        }
        if (type=="link") {
            map.put("url",url)
        }

        // -1 means a new attachment, so no id is sent
        if (attachmentId!=-1) {
            // Unlike the other ids in this object, id goes in as the Int itself, not as a string.
            map.put("id",attachmentId)
        }
        BaseApiManager.retrofit.create(ClassFileApiInterface::class.java)
                .addEditClassAttachment(map)
                .enqueue(AddClassFileCallback(listener))
    }

    /**
     * Creates a category under a class; classId may be null, in which case the class_id key is
     * still present with a null value.
     */
    fun addClassAttachmentCategory(token:String,title:String,classId: String?,
                     listener: IResponse<ClassResourceCategoryResponse, String>){
        var map=HashMap<String,Any?>()
        map.put("api_token",token)
        map.put("title",title)
        map.put("class_id",classId)
        BaseApiManager.retrofit.create(ClassFileApiInterface::class.java)
                .addClassAttachmentCategory(map)
                .enqueue(AddClassAttachmentCategoryCallback(listener))
    }

    /**
     * Renames a category by its id; class_id is not sent, so the id alone identifies the category.
     */
    fun editClassAttachmentCategory(token:String,title:String,categoryId: String?,
                                   listener: IResponse<ClassResourceCategoryResponse, String>){
        var map=HashMap<String,Any?>()
        map.put("api_token",token)
        map.put("title",title)
        map.put("id",categoryId)
        BaseApiManager.retrofit.create(ClassFileApiInterface::class.java)
            .editClassAttachmentCategory(map)
            .enqueue(EditClassAttachmentCategoryCallback(listener))
    }

    fun deleteClassAttachmentCategory(token:String,categoryId: String?,
                                    listener: IResponse<Success, String>){
        var map=HashMap<String,Any?>()
        map.put("api_token",token)
        // categoryId must not be null: !! throws here before any request is built or sent.
        map.put("id",categoryId!!)
        BaseApiManager.retrofit.create(ClassFileApiInterface::class.java)
            .deleteClassAttachmentCategory(map)
            .enqueue(DeleteClassAttachmentCategoryCallback(listener))
    }
}

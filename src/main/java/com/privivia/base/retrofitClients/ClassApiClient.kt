/*
 * Wraps the class and class-assignment endpoints of ClassInterface. Each public method builds a
 * request from its arguments, gets a ClassInterface implementation from BaseApiManager.retrofit
 * and enqueues the returned Retrofit Call, so the result reaches the caller later through a
 * callback object that wraps the caller's listener. Most request bodies are HashMaps keyed by the
 * server's snake_case field names, and several start from AppUtils.getRequestMap and add their own
 * keys. Calls that answer a plain IResponse with Classes or ClassModel go through the private
 * handle helpers, while the rest enqueue their own per-endpoint callback directly. The object
 * holds no fields, and every method calls retrofit.create itself, so the methods can be called in
 * any order.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.retrofitInterfaces.ClassInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.DependencyStatus
import com.privivia.base.models.Document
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
import com.privivia.base.models.createClass.CreateClassModel
import com.privivia.base.utils.AppUtils
import unnamed.AssignmentDependenciesResponse
import retrofit2.Call

/**
 * Because this is a Kotlin object, callers write ClassApiClient.someCall(...) without creating an
 * instance. Apart from BaseApiManager.retrofit, concurrent calls share nothing here.
 */
object ClassApiClient{

    /**
     * Enqueues the Call with a ClassesCallback that wraps the listener. enqueue returns at once,
     * so nothing is known about the outcome when this method returns; the listener hears about it
     * later through the callback.
     */
    private fun handleClassesCallBack(
        call: Call<Classes>,
        listener: IResponse<Classes, kotlin.String>
    ) {
        call.enqueue(ClassesCallback(listener))
    }

    private fun handleClassesIDsCallBack(
        call: Call<ArrayList<Int>>,
        listener: IResponse<ArrayList<Int>,kotlin.String>
    ) {
        call.enqueue(ClassIdsCallback(listener))
    }

    /**
     * This is the ClassModel counterpart of handleClassesCallBack. createClass, updateClass,
     * archiveClass and unarchiveClass all funnel into it.
     */
    private fun handleClassModelCallBack(
        call: Call<ClassModel>,
        listener: IResponse<ClassModel, kotlin.String>
    ) {
        call.enqueue(ClassModelCallback(listener))
    }

    /**
     * The map takes Any? values because it mixes Strings, an Int swap flag and the eventList of
     * CreateClassModel. Optional keys are left out of the body rather than sent empty.
     */
    fun createClass(
        apiToken: kotlin.String, userId: kotlin.String,
        schoolId: kotlin.String, className: kotlin.String,
        classCode: kotlin.String, iconId: kotlin.String,
        closedClass: kotlin.String, swapCode: Int = 0,
        eventList: ArrayList<CreateClassModel>,
        programId: kotlin.String? = null,
         listener: IResponse<ClassModel, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .createClass(HashMap<kotlin.String,Any?>().apply{
                put("api_token",apiToken)
                put("user_id",userId)
                // swap is sent only when swapCode is exactly 1. The default 0, or any other
                // number, leaves the key out entirely.
                if(swapCode==1)
                    put("swap",swapCode)
                // An empty schoolId leaves school_id out. Any non-empty text, even a single space,
                // is sent.
                if(schoolId.length>0)
                    put("school_id",schoolId)
                put("class_name",className)
                put("code",classCode)
                put("icon_id",iconId)
                put("closed_class",closedClass)
                put("class_events",eventList)
                // program_id appears only for a non-null programId, so an empty string is still
                // sent. updateClass differs: it treats an empty programId like null.
                programId?.let {
                    put("program_id", programId)
                }
            }).apply {
                // Inside this apply, this is the Call returned by createClass, not the map, so the
                // helper enqueues that Call. The value that apply returns is then dropped.
                handleClassModelCallBack(this,listener)
            }
    }

    /**
     * Every value here is a String. description is always sent and defaults to an empty string, so
     * leaving it out of a call sends "" for it.
     */
    fun updateClass(
        apiToken: kotlin.String, classId: kotlin.String,
        className: kotlin.String, iconId: kotlin.String,
        classCode: kotlin.String, schoolId: kotlin.String,
        closedClass: kotlin.String, showPeople: kotlin.String,
        description: kotlin.String = "",
        programId: kotlin.String? = null,
        listener: IResponse<ClassModel, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .updateClass(HashMap<String,kotlin.String>().apply{
                put("api_token",apiToken)
                put("class_id",classId)
                put("class_name",className)
                put("icon_id",iconId)
                put("school_id",schoolId)
                put("closed_class",closedClass)
                put("show_people",showPeople)
                put("code",classCode)
                put("description", description)
                // A null or empty programId does more than omit program_id: it sends
                // remove_program = "1" instead. For example, programId = "" yields remove_program
                // = "1" and no program_id key, so a caller that leaves programId at its default
                // sends the removal flag.
                if (!programId.isNullOrEmpty())
                    put("program_id", programId)
                else
                    put("remove_program", "1")
            }).apply {
                handleClassModelCallBack(this,listener)
            }
    }

    /**
     * The token and class id are passed as separate interface arguments rather than as a map. The
     * reply is read as a ClassModel through the shared helper.
     */
    fun archiveClass(
        apiToken: kotlin.String, classId: kotlin.String,
        listener: IResponse<ClassModel, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .archiveClass(apiToken,classId).apply{
                handleClassModelCallBack(this,listener)
            }
    }

    /**
     * status is fixed at 1 for every bulk request, and classIds is put into the body as a List
     * object rather than as joined text. The reply is read as Success by ArchiveClassBulkCallback.
     */
    fun archiveClassBulk(
        apiToken:kotlin.String, classIds: List<Int>,
        listener: IResponse<Success, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .archiveClassBulk(HashMap<kotlin.String,Any>().apply{
                put("api_token",apiToken)
                put("class_ids",classIds)
                put("status",1)
            }).enqueue(ArchiveClassBulkCallback(listener))
    }


    /**
     * Sends the same two fields as archiveClass, but as a map body through unarchiveClass. It
     * shares the ClassModel helper.
     */
    fun unarchiveClass(
        apiToken: kotlin.String, classId: kotlin.String,
        listener: IResponse<ClassModel, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .unarchiveClass(HashMap<kotlin.String,kotlin.String>().apply{
                put("api_token",apiToken.toString())
                put("class_id",classId.toString())
            }).apply{
                handleClassModelCallBack(this,listener)
            }
    }

    /**
     * Starts from the map that AppUtils.getRequestMap builds from the token and user id, and adds
     * class_id to it in place through apply. The reply reaches a String-typed listener through
     * LeaveClassCallback.
     */
    fun leaveClass(
        apiToken: kotlin.String,
        userId: kotlin.String,
        classId: kotlin.String,
        listener: IResponse<kotlin.String, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .leaveClass(AppUtils.getRequestMap(apiToken, userId).apply{
                put("class_id",classId.toString())
            }).enqueue(LeaveClassCallback(listener))
    }

    /**
     * requestId travels under the plain key id, on top of the map built from the token and user
     * id.
     */
    fun removeJoinRequest(
        apiToken: kotlin.String,
        userId: kotlin.String,
        requestId: kotlin.String,
        listener: IResponse<kotlin.String, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .removeRequest(AppUtils.getRequestMap(apiToken,userId).apply{
                put("id",requestId.toString())
            }).enqueue(RemoveJoinRequestCallback(listener))
    }

    /**
     * classCode goes into the body as class_code and is also handed to JoinClassCallback together
     * with an IResponseWithExtra listener. This is the only ClassModel request here that does not
     * go through handleClassModelCallBack.
     */
    fun joinClass(
        apiToken: String,
        userId: String,
        classCode: String,
        listener: IResponseWithExtra<ClassModel,kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .joinClass(AppUtils.getRequestMap(apiToken,userId).apply{
                put("class_code",classCode)
            }).enqueue(JoinClassCallback(listener,classCode))
    }

    /**
     * Builds the same body as joinClass, but reports through a plain String listener, and the code
     * is not passed to the callback.
     */
    fun requestClass(
        apiToken: kotlin.String,
        userId: kotlin.String,
        classCode: kotlin.String,
        listener: IResponse<kotlin.String,kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .requestClass(AppUtils.getRequestMap(apiToken,userId).apply{
                put("class_code",classCode)
            }).enqueue(RequestClassCallback(listener))
    }

    /**
     * Sends only the map that getRequestMap builds from the token and user id, with no keys added.
     */
    fun getClassCode(
        apiToken: kotlin.String,
        userId: kotlin.String,
        listener: IResponse<kotlin.String,kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassCode(AppUtils.getRequestMap(apiToken,userId))
            .enqueue(GetClassCodeCallback(listener))
    }

    /**
     * This is the paged listing. Every value added here is turned into a String, and query is
     * always sent, even when it is empty.
     */
    fun getClassesList(
        apiToken: kotlin.String, userId: kotlin.String,
        isOwned: Boolean?,
        status: Int? = null, pageNumber: Int,
        listener: IResponse<Classes, kotlin.String>,
        query: kotlin.String = ""
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassesList(AppUtils.getRequestMap(apiToken,userId).apply{
                // isOwned has three states: true sends is_owned = "1", false sends "0", and null
                // leaves the key out.
                isOwned?.let {
                    put("is_owned",
                        if(isOwned) "1"
                        else "0")
                }
                put("page_number",pageNumber.toString())
                put("query", query)
                // status is added only when it is non-null. For example, status = 2 adds status =
                // "2".
                status?.let {
                    put("status",it.toString())
                }
            }).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * This overload also sends id and defaults pageNumber to 1. The other overload requires
     * pageNumber and has no id parameter.
     */
    fun getClassesList(
        apiToken: kotlin.String, userId: kotlin.String,
        isOwned: Boolean?,
        status: Int? = null, id: Any?, pageNumber: Int = 1,
        listener: IResponse<Classes, kotlin.String>,
        query: kotlin.String = ""
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassesList(AppUtils.getRequestMap(apiToken,userId).apply{
                isOwned?.let {
                    put("is_owned",
                        if(isOwned) "1"
                        else "0")
                }
                put("query", query)

                status?.let {
                    put("status",it.toString())
                }
                // Any?.toString() gives the text "null" for a null id, so the id key is present on
                // every request from this overload. For example, id = 15 sends "15".
                put("id",id.toString())
                put("page_number",pageNumber.toString())
            }).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * Uses the same filter keys as the id overload, but code is not put into the map. It is passed
     * to getClassesListWithCode as a separate, nullable argument.
     */
    fun getClassesListWithCode(
        apiToken: kotlin.String, userId: kotlin.String,
        isOwned: Boolean?,
        status: Int? = null, code: kotlin.String?, pageNumber: Int = 1,
        listener: IResponse<Classes, kotlin.String>,
        query: kotlin.String = ""
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassesListWithCode(AppUtils.getRequestMap(apiToken,userId).apply{
                isOwned?.let {
                    put("is_owned",
                        if(isOwned) "1"
                        else "0")
                }
                put("query", query)

                status?.let {
                    put("status",it.toString())
                }
                put("page_number",pageNumber.toString())
            },code).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * The map allows null values, so a null classId is stored under class_id with a null value
     * rather than being left out.
     */
    fun getClassAssignmentDependencies(apiToken: kotlin.String,
                                        classId: kotlin.String? = null,
                                        listener: IResponse<AssignmentDependenciesResponse, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassAssignmentDependencies(HashMap<kotlin.String,kotlin.String?>().apply{
                put("api_token",apiToken)
                put("class_id",classId)
            }).enqueue(GetClassAssignmentDependenciesCallback(listener))
    }

    /**
     * assignment_id carries the whole assignmentList and depends_on carries the whole dependsOn
     * list, both in a single request. class_id may be null and is then stored as null.
     */
    fun saveDependencies(apiToken: kotlin.String,
                                       classId: kotlin.String? = null,
                         assignmentList: ArrayList<Int>,
                         dependsOn: ArrayList<Int>,
                                       listener: IResponse<Success, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .saveDependencies(HashMap<kotlin.String,Any?>().apply{
                put("api_token",apiToken)
                put("class_id",classId)
                put("assignment_id",assignmentList)
                put("depends_on",dependsOn)
            }).enqueue(SaveDependenciesCallback(listener))
    }

    fun getAssignmentClassesList(
        apiToken: kotlin.String,
        userId: kotlin.String,
        assignmentId: kotlin.String? = null,
        listener: IResponse<Classes, kotlin.String>
    ){
        // The map from getRequestMap is cast to HashMap<String, String?> so that a null value can
        // be stored. The cast is unchecked at the generic level, and a map that is not a HashMap
        // would throw ClassCastException at this point.
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getAssignmentClassesList(AppUtils.getRequestMap(apiToken,userId).apply{
                // the id may be null and is sent as is
                (this as HashMap<kotlin.String, kotlin.String?>).put("id", assignmentId)
            }).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * Uses the same page_number, query and optional status keys as getClassesList, but has no
     * is_owned key.
     */
    fun getRequestedClassesList(
        apiToken: kotlin.String, userId: kotlin.String,
        status: Int? = null, pageNumber: Int,
        listener: IResponse<Classes, kotlin.String>,
        query: kotlin.String = ""
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getRequestedClassesList(AppUtils.getRequestMap(apiToken,userId).apply{
                put("page_number",pageNumber.toString())
                put("query", query)
                status?.let {
                    put("status",it.toString())
                }
            }).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * Pages by page_number and sends a query, but has no status or ownership keys.
     */
    fun getUserClassesList(
        apiToken: kotlin.String, userId: kotlin.String,
        pageNumber: Int,
        listener: IResponse<Classes, kotlin.String>,
        query: kotlin.String = ""
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getUserClassesList(AppUtils.getRequestMap(apiToken,userId).apply{
                put("page_number", pageNumber.toString())
                put("query", query)
            }).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * Sends no page_number at all, only the map from getRequestMap plus query.
     */
    fun getUserAllClassesList(
        apiToken: kotlin.String, userId: kotlin.String,
        listener: IResponse<Classes, kotlin.String>,
        query: kotlin.String = ""
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getUserAllClassesList(AppUtils.getRequestMap(apiToken,userId).apply{
                put("query", query)
            }).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * Builds its own map instead of calling getRequestMap, and names the user through
     * instructor_id.
     */
    fun getJoinClassesList(
        apiToken: kotlin.String,
        instructorId: kotlin.String,
        pageNumber: Int,
        listener: IResponse<Classes, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getJoinClassList(
                HashMap<kotlin.String, kotlin.String>().apply {
                    put("api_token",apiToken)
                    put("instructor_id",instructorId)
                    put("page_number",pageNumber.toString())
                }
            ).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * The only identity sent is api_token. query has no default here, so callers must always pass
     * one.
     */
    fun getAvailableClasses(apiToken: kotlin.String,
                            pageNumber: Int,
                            query: kotlin.String,
                            listener: IResponse<Classes, kotlin.String>
                            ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getAvailableClasses(
                HashMap<kotlin.String, kotlin.String>().apply {
                    put("api_token",apiToken.toString())
                    put("page_number",pageNumber.toString())
                    put("query", query)
                }
            ).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * addUserId defaults to "", and an empty value leaves add_user_id out. For example, "42" adds
     * add_user_id = "42". addByUserId is always sent under add_by_id.
     */
    fun getClassesForCopyingUser(apiToken: kotlin.String,
                            addByUserId: kotlin.String,
                            addUserId: kotlin.String = "",
                            pageNumber: Int,
                            listener: IResponse<Classes, kotlin.String>
    ){
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassesForCopyingUser(
                HashMap<kotlin.String, kotlin.String>().apply {
                    put("api_token",apiToken.toString())
                    put("page_number",pageNumber.toString())
                    put("add_by_id", addByUserId)
                    if (addUserId.isNotEmpty())
                        put("add_user_id", addUserId)
                }
            ).apply{
                handleClassesCallBack(this,listener)
            }
    }

    /**
     * The token and user id go as separate interface arguments, and the reply is read as
     * OrganizeClasses.
     */
    fun getClassesToOrganize(
        apiToken: kotlin.String,
        userId: kotlin.String,
        listener: IResponse<OrganizeClasses, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassesToOrganize(apiToken,userId)
            .enqueue(GetClassesToOrganizeCallback(listener))
    }

    /**
     * The token and class id are separate arguments. The topics come back as an
     * AssignmentTopicResponse through GetClassTopicsCallback.
     */
    fun getClassTopics(
        apiToken: kotlin.String, classId: kotlin.String,
        listener: IResponse<AssignmentTopicResponse, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassTopics(apiToken,classId)
            .enqueue(GetClassTopicsCallback(listener))
    }


    /**
     * The title is sent exactly as given, because nothing here trims it or checks whether it is
     * empty.
     */
    fun addClassTopic(
        apiToken: kotlin.String, classId: kotlin.String,
        title: kotlin.String,
        listener: IResponse<CreateTopicResponse, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .addClassTopic(
                HashMap<kotlin.String, kotlin.String>().apply {
                    put("api_token", apiToken.toString())
                    put("class_id", classId.toString())
                    put("title", title.toString())
                }
            )
            .enqueue(AddClassTopicCallback(listener))
    }

    /**
     * Passes the token and topicId directly. The outcome arrives as a DeleteResponse.
     */
    fun deleteClassTopic(
        apiToken: kotlin.String, topicId: kotlin.String,
        listener: IResponse<DeleteResponse, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .deleteClassTopic(apiToken,topicId)
            .enqueue(DeleteClassTopicCallback(listener))
    }

    /**
     * The body mixes Strings, Ints, Booleans, lists and a Document, which is why the map takes
     * Any?.
     */
    fun createClassAssignment(
        isAllSelected: Int,
        classes: List<kotlin.String>, apiToken: kotlin.String,
        title: kotlin.String, instruction: kotlin.String,
        userId: kotlin.String, dueDateEnabled: Boolean,
        dueDate: kotlin.String?, dueTime: kotlin.String,
        dateType: Int?, duration: Int?, durationType: kotlin.String?,
        overdueType: Int?, classId: kotlin.String,
        notificationEnable: Int, assignmentTopics: List<Int>,
        document: Document?, classResourceId: kotlin.String,
        attachmentFlag: Boolean,
        listener: IResponse<CreateClassAssignmentResponse, kotlin.String>,
        classAttachmentSelected: Boolean
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)

        ci.createClassAssignment(HashMap<kotlin.String, Any?>().apply {
            put("api_token", apiToken)
            put("title", title)
            put("instruction", instruction)
            put("user_id", userId)
            // The six due-date keys are added only when dueDateEnabled is true. When it is false,
            // none of these keys exist at all. editClassAssignment instead sends them with
            // explicit null values.
            if(dueDateEnabled){
                put("due_date", dueDate)
                put("due_time", dueTime)
                put("date_type", dateType)
                put("duration", duration)
                put("duration_type", durationType)
                put("overdue_type", overdueType)
            }
            // These keys are always present, even when document is null or the lists are empty.
            put("class_id", classId)
            put("classes", classes)
            put("notification", notificationEnable)
            put("assignment_topics", assignmentTopics)
            put("document", document)
            put("class_resource_id", classResourceId)
            put("attachment_flag", attachmentFlag)
            put("select_all",isAllSelected)
            // The Boolean classAttachmentSelected becomes 1 or 0 here, while attachment_flag above
            // is put as a raw Boolean. For example, classAttachmentSelected = true sends
            // class_resource = 1.
            put("class_resource",if (classAttachmentSelected) 1 else 0)
        }).enqueue(
            CreateClassAssignmentCallback(listener)
        )
    }

    /**
     * Takes the same inputs as createClassAssignment, plus assignmentId, documentId and
     * resourceId. Unlike create, it states each due-date key explicitly instead of leaving keys
     * out.
     */
    fun editClassAssignment(
        isAllSelected: Int,
        classes: List<kotlin.String>, apiToken: kotlin.String,
        title: kotlin.String, instruction: kotlin.String,
        userId: kotlin.String, dueDateEnabled: Boolean,
        dueDate: kotlin.String?, dueTime: kotlin.String,
        dateType: Int?, duration: Int?, durationType: kotlin.String?,
        overdueType: Int?, classId: kotlin.String,
        notificationEnable: Int, assignmentTopics: List<Int>,
        document: Document?, classResourceId: kotlin.String,
        assignmentId: Int?, documentId: kotlin.String?,
        attachmentFlag: Boolean, resourceId: Any?,
        listener: IResponse<EditClassAssignmentResponse, kotlin.String>,
        classAttachmentSelected: Boolean
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.editClassAssignment(HashMap<kotlin.String, Any?>().apply {
            put("api_token", apiToken)
            // A null assignmentId is stored under id with a null value.
            put("id", assignmentId)
            put("title", title)
            put("instruction", instruction)
            put("user_id", userId)
            // due_time, date_type and overdue_type are sent as given. The when block below then
            // decides which of due_date and duration is filled and which is set to null.
            if(dueDateEnabled){
                put("due_time", dueTime)
                put("date_type", dateType)
                put("overdue_type", overdueType)
                // Only 1 and 2 are handled. Any other dateType, including null, adds none of
                // due_date, duration or duration_type. For example, dateType = 2 with duration = 3
                // sends due_date = null, duration = 3 and the given duration_type.
                when(dateType){
                    1->{
                        // Here a null dueDate becomes an empty string, whereas the disabled branch
                        // below sends null.
                        put("due_date", dueDate ?: "")
                        put("duration", null)
                        put("duration_type", null)
                    }
                    2->{
                        put("due_date", null)
                        put("duration", duration)
                        put("duration_type", durationType)
                    }
                }
            }
            else{
                // With due dates disabled, all six due-date keys are still present, each with a
                // null value.
                put("due_date", null)
                put("due_time", null)
                put("date_type", null)
                put("duration", null)
                put("duration_type", null)
                put("overdue_type", null)
            }
            put("class_id", classId)
            put("class_resource_id", classResourceId)
            put("classes", classes)
            put("notification", notificationEnable)
            put("assignment_topics", assignmentTopics)
            // document_id is always sent, possibly as null, while document is added below only
            // when it is non-null.
            put("document_id", documentId)
            put("attachment_flag", attachmentFlag)
            put("select_all",isAllSelected)
            put("class_resource_id", resourceId)
            put("class_resource",if (classAttachmentSelected) 1 else 0)

            // When document is null, the body has no document key at all. createClassAssignment
            // instead always puts the key, even with a null value.
            document?.let{
                put("document", document)
            }
        }).enqueue(
            EditClassAssignmentCallback(listener)
        )
    }

    /**
     * The token, class id, page number and query are separate interface arguments, and query may
     * be null.
     */
    fun getClassAssignmentsForTeachers(
        apiToken: kotlin.String, classId: kotlin.String,
        pageNumber: Int, query:kotlin.String?,
        listener: IResponse<AssignmentListingResponse, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .getClassAssignmentsForTeachers(apiToken,classId,pageNumber,query)
            .enqueue(GetClassAssignmentsForTeachersCallback(listener))
    }

    /**
     * Both the new and the old id arrays are sent whole, each under its own key.
     */
    fun reorderAssignments(
        apiToken: kotlin.String,
        newArray: ArrayList<Int>,
        oldArray: ArrayList<Int>,
        listener: IResponse<Success, kotlin.String>
    ) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .reorderAssignments(
                HashMap<kotlin.String, Any>().apply {
                    put("api_token",apiToken)
                    put("data_array_new",newArray)
                    put("data_array_old",oldArray)
                }
            ).enqueue(ReorderAssignmentsCallback(listener))
    }

    /**
     * Pages with page and per_page keys, not the page_number key used by the class listings. query
     * defaults to "", but a null passed explicitly is stored as null.
     */
    fun getClassAssignmentsForStudents(
        apiToken: kotlin.String, userId: kotlin.String,
        classId: kotlin.String,
        pageNumber: Int, perPage: Int, query: kotlin.String? = "",
        listener: IResponse<AssignmentListingResponse, kotlin.String>
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.getClassAssignmentsForStudents(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("user_id", userId)
                put("class_id", classId)
                put("page", pageNumber)
                put("per_page", perPage)
                put("query", query)
            }
        ).enqueue(
            GetClassAssignmentsForStudentsCallback(listener)
        )
    }
    /**
     * No class id is sent. The optional filter goes under the key status and only when it is
     * non-null, so filter = null leaves status out. userId may be null and is stored as null.
     */
    fun getStudentClassAssignments(
        apiToken: kotlin.String, userId: kotlin.String?,
        pageNumber: Int, perPage: Int,
        query: kotlin.String? = "", filter: kotlin.String? = null,
        listener: IResponse<AssignmentListingResponse, kotlin.String>
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.getStudentClassAssignments(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("user_id", userId)
                put("page", pageNumber)
                put("per_page", perPage)
                put("query", query)
                filter?.let{
                    put("status",it)
                }

            }
        ).enqueue(
            StudentClassAssignmentsCallback(listener)
        )
    }

    /**
     * Passes the token and assignmentId directly. The outcome arrives as a DeleteResponse.
     */
    fun deleteClassAssignment(apiToken: kotlin.String, assignmentId: kotlin.String,
        listener: IResponse<DeleteResponse, kotlin.String>) {
        BaseApiManager.retrofit.create(ClassInterface::class.java)
            .deleteClassAssignment(apiToken,assignmentId)
            .enqueue(DeleteClassAssignmentCallback(listener))
    }


    /**
     * query and status both default to "" and are always put, so an explicit null is stored under
     * its key as null.
     */
    fun getSubmittedAssignments(
        apiToken: kotlin.String, assignmentId: kotlin.String,
        pageNumber: Int, perPage: Int,
        query: kotlin.String? = "", status: kotlin.String? = "",
        listener: IResponse<SubmittedAssignmentsModel, kotlin.String>
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.getAssignmentSubmissions(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("assignment_id", assignmentId)
                put("page", pageNumber)
                put("per_page", perPage)
                put("query", query)
                put("status", status)
            }
        ).enqueue(
            SubmittedAssignmentsCallback(listener)
        )
    }

    /**
     * The Int assignmentId is put under id without being turned into a String.
     */
    fun getAssignmentDetailForReview(
        apiToken: kotlin.String, assignmentId:Int,
        listener: IResponse<AssignmentReviewModel, kotlin.String>
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.getAssignmentDetailForReview(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("id", assignmentId)
            }
        ).enqueue(
            GetAssignmentDetailForReviewCallback(listener)
        )
    }

    /**
     * The value of assignmentId is sent under the key assignment_submission_id.
     */
    fun reviewAssignmentByTeacher(
        apiToken: kotlin.String, assignmentId:Int,
        listener: IResponse<Success, kotlin.String>
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.reviewAssignmentByTeacher(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("assignment_submission_id", assignmentId)
            }
        ).enqueue(
            ReviewAssignmentCallback(listener)
        )
    }

    /**
     * assignmentId is sent as assignment_submission_id and senderId as sender_id, both as Ints,
     * next to the comment text.
     */
    fun addNewComment(
        apiToken: kotlin.String, text: kotlin.String, assignmentId:Int, senderId:Int,
        listener: IResponse<CommentsModel, kotlin.String>
    ) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.addNewComment(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("text", text)
                put("assignment_submission_id", assignmentId)
                put("sender_id", senderId)
            }
        ).enqueue(
            AddNewCommentCallback(listener)
        )
    }

    /**
     * document is put even when it is null, so the key is always present.
     */
    fun submitAssignment(
        apiToken: kotlin.String, assignmentId: Int,
        document:Document?,
        listener: IResponse<Success, kotlin.String>) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.submitAssignment(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("id", assignmentId)
                put("document", document)
            }
        ).enqueue(SubmitAssignmentCallback(listener))
    }

    /**
     * userId is nullable and is always put, so a null is stored under user_id. The answer arrives
     * as a DependencyStatus.
     */
    fun getAssignmentDependencyStatus(
        apiToken: kotlin.String, assignmentId: Int,
        userId: kotlin.String?,
        listener: IResponse<DependencyStatus, kotlin.String>) {
        val ci = BaseApiManager.retrofit.create(ClassInterface::class.java)
        ci.assignmentDependencyStatus(
            HashMap<kotlin.String, Any?>().apply {
                put("api_token", apiToken)
                put("assignment_id", assignmentId)
                put("user_id", userId)
            }
        ).enqueue(
            GetAssignmentDependencyStatusCallback(listener)
        )
    }
}

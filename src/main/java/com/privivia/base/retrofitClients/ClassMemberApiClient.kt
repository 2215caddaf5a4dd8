/*
 * Sends class-membership requests to a server through a Retrofit interface and reports each result
 * to a listener callback. These cover listing members, instructors and recipients, adding,
 * removing, copying, moving and blocking users, and changing owner or request status. Each
 * function builds a parameter map or argument list, creates ClassMemberInterface from
 * BaseApiManager's Retrofit instance, and enqueues the call. A successful body goes to onSuccess.
 * A missing body or a transport failure becomes the fixed text "Unable to connect to server, Try
 * Again". Other non-2xx replies go to ApiUtils.parseResponseError, except in the two status
 * updates, which handle errors inline and pass userId as the extra value.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatModels.AdminPersons
import com.privivia.base.enums.PeopleFilterType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.retrofitInterfaces.ClassMemberInterface
import com.privivia.base.models.Peoples
import com.privivia.base.models.addUsersToClass.AddUsersResponse
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so nothing carries over between calls; each function creates its service proxy
 * anew from BaseApiManager.getRetrofit().
 */
object ClassMemberApiClient {
   /**
    * Fetches one page of a class's members, optionally filtered by search text, owners only, or a
    * request-type status. With all defaults it adds only class_id, page_number and an empty query
    * to the base map, plus api_token and user_id set again.
    */
   fun getClassMembersList(apiToken: String,
                            userId: String,
                            classId: String,
                            pageNumber: Int,
                            listener: IResponse<Peoples, String>,
                            queryText: String = "",
                            status:Int = PeopleFilterType.ALL_MEMBERS.type,
                            isSelectedAll:Int = 0,
                            requestType:Int?= null
  ) {
      // Starts from the map AppUtils.getRequestMap returns and writes keys onto it; each
      // assignment below replaces any entry of the same key already in that map.
      val requestMap = AppUtils.getRequestMap(apiToken, userId).apply {
          this["api_token"] = apiToken
          this["class_id"] = classId
          this["user_id"] = userId
          this["page_number"] = pageNumber.toString()
          this["query"] = queryText
          // Only the exact value 1 adds all_users; 0 or any other number leaves the key out
          // instead of sending "0".
          if(isSelectedAll == 1)
             this["all_users"] = "1"
          // only_owners is sent only for the OWNERS filter, and its value is that filter's type
          // number as text; every other filter, ALL_MEMBERS included, omits the key.
          if(status == PeopleFilterType.OWNERS.type)
          this["only_owners"] = status.toString()
        // status is attached only when requestType is non-null, so the default null sends no
        // status key at all.
        requestType?.let {
            this["status"] = it.toString()
        }

      }

     // enqueue returns at once and the listener fires later from the callback, so callers cannot
     // read the result right after this function returns.
     BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).getClassMembers(requestMap)
         .enqueue(object : Callback<Peoples> {
            override fun onResponse(call: Call<Peoples>, response: Response<Peoples>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // A 2xx reply whose peopleList is null is reported as a failure with the
                        // generic text, so onSuccess here only ever receives a Peoples with a
                        // non-null list.
                        if (it.peopleList != null){
                            listener.onSuccess(it)
                        }else{
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } ?: run {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }  else{
                    // Non-2xx replies are handed to ApiUtils.parseResponseError together with the
                    // listener, which decides the failure text reported.
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            // Transport errors and reply-conversion errors both arrive here and collapse into the
            // same generic text; the Throwable itself is not passed on.
            override fun onFailure(call: Call<Peoples>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
  }

    /**
     * Uses the base request map plus class_id. On success the listener gets the reply map rendered
     * by HashMap.toString in the form {key=value, ...}, not a parsed field.
     */
    fun removeFromClass(apiToken: String,
                            userId: String,
                            classId: String,
                            listener: IResponse<String, String>
    ) {
        val requestMap = AppUtils.getRequestMap(apiToken, userId).apply {
            this["class_id"] = classId

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).removeFromClass(requestMap)
            .enqueue(object : Callback<HashMap<String,Any>> {
                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it.toString())
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Unlike removeFromClass, the map is built from scratch instead of via getRequestMap, and
     * user_ids carries the whole list as one value; its encoding on the wire depends on
     * ClassMemberInterface.
     */
    fun removeUsersFromClass(apiToken: String,
                        userIds: List<String>,
                        classId: String,
                        listener: IResponse<String, String>
    ) {
        val map = HashMap<String, Any>().apply {
            this["api_token"] = apiToken
            this["class_id"] = classId
            this["user_ids"] = userIds

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).removeUsersFromClass(map)
            .enqueue(object : Callback<HashMap<String,Any>> {
                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it.toString())
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }
    /**
     * Every failure is reported with userId as the extra argument so the caller can tell which
     * user's update failed; on success the reply map is passed unchanged.
     */
    fun updateOwnerStatusOfUserForClass(apiToken: String,
                        userId: String,
                        classId: String,
                                        listener: IResponseWithExtra<HashMap<String,String>, String>
    ) {
        val requestMap = AppUtils.getRequestMap(apiToken, userId).apply {
            this["class_id"] = classId

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).updateOwnerStatusOfUserForClass(requestMap)
            .enqueue(object : Callback<HashMap<String,String>> {
                override fun onResponse(call: Call<HashMap<String,String>>, response: Response<HashMap<String,String>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again", userId)
                        }
                    }  else{
                        // A 401 is passed on as the literal text "401" and returns before the
                        // error body is read, letting the caller tell it apart from other errors.
                        if (response.code() == AppConstants.ERROR_CODE_401) {
                            listener.onFailure("401", userId)
                            return
                        }
                        listener.apply {
                            try {
                                // Underscores are stripped from the raw error body before
                                // ApiUtils.getErrorString reads it, so a body containing class_id
                                // reaches it as classid. A null errorBody throws here and, like
                                // any exception from getErrorString, lands in the catch below with
                                // the generic text.
                                onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")), userId)
                            }catch (e:Exception){
                                onFailure("Unable to connect to server, Try Again", userId)

                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HashMap<String,String>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again", userId)
                }
            })
    }

    /**
     * Error handling matches updateOwnerStatusOfUserForClass; in addition the status number is
     * sent as text, so status 2 goes out as "2".
     */
    fun updateRequestStatusOfUserForClass(apiToken: String,
                        userId: String,
                        classId: String,
                                          status: Int,
                                          listener: IResponseWithExtra<HashMap<String,String>, String>
    ) {
        val requestMap = AppUtils.getRequestMap(apiToken, userId).apply {
            // The class id travels under the key "id" here, not "class_id" as in the other
            // requests.
            this["id"] = classId
            this["status"] = status.toString()

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).updateRequestStatusOfUserForClass(requestMap)
            .enqueue(object : Callback<HashMap<String,String>> {
                override fun onResponse(call: Call<HashMap<String,String>>, response: Response<HashMap<String,String>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again", userId)
                        }
                    }  else{
                        if (response.code() == AppConstants.ERROR_CODE_401) {
                            listener.onFailure("401", userId)
                            return
                        }
                        listener.apply {
                            try {
                                onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_","")), userId)
                            }catch (e:Exception){
                                onFailure("Unable to connect to server, Try Again", userId)

                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HashMap<String,String>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again", userId)
                }
            })
    }

    /**
     * Builds its map without getRequestMap, so only these three keys are sent: block_by_id holds
     * the acting user and block_user_id the user being blocked.
     */
    fun blockPerson(apiToken: String,
                        blockByUserId: String,
                        blockedUserId: String,
                            listener: IResponse<String, String>
    ) {
        val map = HashMap<String, String>().apply {
            this["api_token"] = apiToken
            this["block_by_id"] = blockByUserId
            this["block_user_id"] = blockedUserId

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).blockPerson(map)
            .enqueue(object : Callback<HashMap<String,Any>> {
                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it.toString())
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Sends only the token and the list of ids under block_users_id; no acting-user id is added to
     * this map.
     */
    fun blockPersons(apiToken: String,
                    blockedUsersIds: List<String>,
                    listener: IResponse<String, String>
    ) {
        val map = HashMap<String, Any>().apply {
            this["api_token"] = apiToken
            this["block_users_id"] = blockedUsersIds

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).blockPersons(map)
            .enqueue(object : Callback<HashMap<String,Any>> {
                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it.toString())
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Copies the listed users into classId; the reply is read as AddUsersResponse instead of a raw
     * map.
     */
    fun copyMembersToClass(apiToken: String,
                        classId: String,
                           copyUsersIds:List<String>,
                    listener: IResponse<String, String>
    ) {
        val map = HashMap<String, Any>().apply {
            this["api_token"] = apiToken
            this["class_id"] = classId
            this["copy_users_id"] = copyUsersIds

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).copyMembersToClass(map)
            .enqueue(object : Callback<AddUsersResponse> {
                override fun onResponse(call: Call<AddUsersResponse>, response: Response<AddUsersResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // Only the first entry of successMessage is handed to onSuccess; any
                            // further entries are not passed on.
                            listener.onSuccess(it.successMessage[0])
                        } ?: run {

                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<AddUsersResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Moves users from classId, sent as origin_class_id, to destinationClassId; the reply handling
     * is the same as in copyMembersToClass.
     */
    fun moveMembersToClass(apiToken: String,
                        classId: String,
                           destinationClassId: String,
                           moveUsersIds:List<String>,
                           listener: IResponse<String, String>
    ) {
        val map = HashMap<String, Any>().apply {
            this["api_token"] = apiToken
            this["origin_class_id"] = classId
            this["destination_class_id"] = destinationClassId
            this["move_users_id"] = moveUsersIds

        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).moveMembersToClass(map)
            .enqueue(object : Callback<AddUsersResponse> {
                override fun onResponse(call: Call<AddUsersResponse>, response: Response<AddUsersResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it.successMessage[0])
                        } ?: run {

                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<AddUsersResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Adds a member given by first name and user name on top of the base request map; on success
     * the listener receives the reply map's toString text.
     */
    fun addMemberToClass(apiToken: String,
                        userId: String,
                        classId: String,
                         firstName:String,
                         userName:String,
                                        listener: IResponse<String, String>
    ) {
        val requestMap = AppUtils.getRequestMap(apiToken, userId).apply {
            this["class_id"] = classId
            this["first_name"] = firstName
            this["user_name"] = userName
        }
        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).addMemberToClass(requestMap)
            .enqueue(object : Callback<HashMap<String,Any>> {
                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it.toString())
                        } ?: run {

                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Unlike the map-based calls, arguments go positionally to getInstructorsOfClass in the order
     * token, class id, owner flag, query, page number.
     */
    fun getInstructorsOfClass(apiToken: String,
                                classId: String,
                                getOwner: Boolean,
                         pageNumber: Int,
                         query:String = "",
                         listener: IResponse<Peoples, String>) {
        // getOwner is converted to the text "1" for true and "0" for false.
        val owner = if (getOwner) "1" else "0"

        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).getInstructorsOfClass(apiToken,classId, owner, query, pageNumber)
            .enqueue(object : Callback<Peoples> {
                override fun onResponse(call: Call<Peoples>, response: Response<Peoples>) {
                    if (response.isSuccessful) {
                        // Unlike getClassMembersList, the list inside Peoples is not checked here;
                        // any non-null body counts as success.
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<Peoples>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Fetches one page of AdminPersons using only the token and page number; a null body, a
     * non-2xx reply or a transport error is handled the same way as in the other listing calls.
     */
    fun getRecipients(apiToken: String,
                         pageNumber: Int,
                         listener: IResponse<AdminPersons, String>) {

        BaseApiManager.getRetrofit().create(ClassMemberInterface::class.java).getRecipients(apiToken, pageNumber)
            .enqueue(object : Callback<AdminPersons> {
                override fun onResponse(call: Call<AdminPersons>, response: Response<AdminPersons>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    }  else{
                        ApiUtils.parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<AdminPersons>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }
}

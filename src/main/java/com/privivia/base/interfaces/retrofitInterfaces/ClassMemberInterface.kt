/*
 * Declares the Retrofit calls for class membership. It covers listing joined members and
 * instructors, updating request and owner status, removing, moving, copying, adding and blocking
 * members, and paging through message recipients. Bodies typed Map<String, Any> can hold
 * non-string values, while Map<String, String> bodies carry only text. The @JvmSuppressWildcards
 * on the interface keeps Kotlin from turning Map<String, Any> into a wildcard type that Retrofit
 * would reject.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.chatModels.AdminPersons
import com.privivia.base.models.Peoples
import com.privivia.base.models.addUsersToClass.AddUsersResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ClassMemberInterface {

    @GET("/api/get-joined-users")
    fun getClassMembers(@QueryMap body: Map<String, String>): Call<Peoples>

    @POST("/api/update-request-status")
    fun updateRequestStatusOfUserForClass(@Body requestDetails: Map<String, String>): Call<HashMap<String, String>>

    @POST("/api/update-owner")
    fun updateOwnerStatusOfUserForClass(@Body requestDetails: Map<String, String>): Call<HashMap<String, String>>

    /**
     * All five arguments are non-null, so every parameter always appears in the URL. page_number
     * is sent as text, so 2 becomes page_number=2.
     */
    @GET("/api/class-instructors")
    fun getInstructorsOfClass(@Query("api_token") api_token: String,
                              @Query("class_id") class_id: String,
                              @Query("is_owner") is_owner: String,
                              @Query("query") query: String,
                              @Query("page_number") page_number: Int): Call<Peoples>

    @POST("/api/remove-members-from-class")
    fun removeUsersFromClass(@Body requestDetails: Map<String, Any>): Call<HashMap<String, Any>>

    /**
     * This call uses a different path from removeUsersFromClass. The plural call accepts
     * non-string body values, while this singular one takes only strings.
     */
    @POST("/api/remove-member-from-class")
    fun removeFromClass(@Body requestDetails: Map<String, String>): Call<HashMap<String, Any>>

    @GET("/api/recipients-list")
    fun getRecipients(@Query("api_token") api_token: String, @Query("page_number") page_number: Int): Call<AdminPersons>

    @POST("/api/add-user-directly")
    fun addMemberToClass(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    @POST("/api/block-user")
    fun blockPerson(@Body body: Map<String, String>): Call<HashMap<String, Any>>

    @POST("/api/move-members-to-class")
    fun moveMembersToClass(@Body body: Map<String, Any>): Call<AddUsersResponse>

    @POST("/api/copy-members-to-class")
    fun copyMembersToClass(@Body body: Map<String, Any>): Call<AddUsersResponse>

    @POST("/api/block-users")
    fun blockPersons(@Body body: Map<String, Any>): Call<HashMap<String, Any>>

}

/*
 * Wraps the email endpoints of EmailInterface: adding an address, changing its status, resending
 * the confirmation, making one primary and deleting one. Each method builds its request
 * parameters, creates the service from BaseApiManager's Retrofit instance and enqueues the call
 * asynchronously. The outcome goes back through the IResponse listener. Typed bodies count as
 * success only when their id is non-null, while map bodies only need to be non-null. Non-2xx
 * replies go to ApiUtils.parseResponseError, and an empty body or a transport failure yields the
 * same fixed retry message. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.EmailInterface
import com.privivia.base.models.NotificationEmail
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppUtils
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stateless singleton: every method asks Retrofit for a new EmailInterface proxy, so no setup call
 * is needed before use.
 */
object EmailApiClient{

    /**
     * Registers a new address for the user; on success the listener gets the created
     * NotificationEmail.
     */
    fun addNewEmail(apiToken:String,userId:String,email:String,listener: IResponse<NotificationEmail,String>){
        // The base map comes from AppUtils.getRequestMap for the token and user id, and the
        // "email" entry is added on top of it.
        val map=AppUtils.getRequestMap(apiToken,userId)
        map["email"] = email
        BaseApiManager.getRetrofit().create(EmailInterface::class.java).addEmail(map).enqueue(object
            : Callback<NotificationEmail> {
            override fun onResponse(call: Call<NotificationEmail>, response: Response<NotificationEmail>) {
                // isSuccessful is true only for HTTP status 200–299; any other status hands the
                // raw response and the listener to ApiUtils.parseResponseError.
                if (response.isSuccessful){
                    val res=response.body()
                    // A 2xx reply is still treated as a failure when the body is missing or has no
                    // id; for example, a body of {} deserializes with a null id and leads to
                    // onFailure.
                    if (res?.id!=null){
                        listener.onSuccess(res)
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            // Retrofit calls this for network errors or when the call cannot be completed or
            // converted; the Throwable is dropped, and the user only sees the retry message.
            override fun onFailure(call: Call<NotificationEmail>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Unlike addNewEmail, this map is built by hand with only api_token and email_id, so no user
     * id is sent.
     */
    fun changeEmailStatus(apiToken:String,emailId:String,listener: IResponse<NotificationEmail,String>){
        val map= HashMap<String,String>()
        map["api_token"]=apiToken
        map["email_id"]=emailId
        BaseApiManager.getRetrofit().create(EmailInterface::class.java).changeEmailStatus(map).enqueue(object
            : Callback<NotificationEmail> {
            override fun onResponse(call: Call<NotificationEmail>, response: Response<NotificationEmail>) {
                if (response.isSuccessful){
                    val res=response.body()
                    if (res?.id!=null){
                        listener.onSuccess(res)
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<NotificationEmail>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * The raw JSON object is passed through as a map; any non-null 2xx body counts as success
     * whatever it contains.
     */
    fun resendConfirmEmail(apiToken:String,emailId:String,listener: IResponse<HashMap<String,Any>,String>){
        val map= HashMap<String,String>()
        map["api_token"]=apiToken
        map["email_id"]=emailId
        BaseApiManager.getRetrofit().create(EmailInterface::class.java).resendConfirmEmail(map).enqueue(object :
            Callback<HashMap<String,Any>> {
            override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                if (response.isSuccessful){
                    val res=response.body()
                    if (res!=null){
                        listener.onSuccess(res)
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Sends the base request map plus email_id; success is judged on the returned User's id, not
     * on an email record.
     */
    fun makeEmailPrimary(apiToken:String,userId:String,emailId:String,listener: IResponse<User,String>){
        val map=AppUtils.getRequestMap(apiToken,userId)
        map["email_id"] = emailId
        BaseApiManager.getRetrofit().create(EmailInterface::class.java).makeEmailPrimary(map).enqueue(object :
            Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful){
                    val res=response.body()
                    if (res?.id!=null){
                        listener.onSuccess(res)
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Token and email id go to EmailInterface as separate arguments rather than a map; as with
     * resendConfirmEmail, a non-null body is enough for success.
     */
    fun deleteEmail(apiToken:String,emailId:String,listener: IResponse<HashMap<String,Any>,String>){
        BaseApiManager.getRetrofit().create(EmailInterface::class.java).deleteEmail(apiToken,emailId).enqueue(object :
            Callback<HashMap<String,Any>> {
            override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                if (response.isSuccessful){
                    val res=response.body()
                    if (res!=null ){
                        listener.onSuccess(res)
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

}

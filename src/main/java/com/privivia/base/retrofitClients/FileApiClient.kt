/*
 * Fetches download links for generated documents (a class-joining PDF, a goal PDF and attendance
 * report files) from FileInterface endpoints. Each link is returned as one String through an
 * IResponse listener. Each method creates the service from BaseApiManager's Retrofit, enqueues the
 * call and, when a 2xx body arrives, picks a single value out of the returned map. A missing body
 * or a transport failure yields the fixed retry message, and error statuses go to
 * ApiUtils.parseResponseError. The methods are independent and share no state.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.FileInterface
import com.privivia.base.utils.ApiUtils
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FileApiClient {

    /**
     * language is nullable and is forwarded unchanged to FileInterface together with the token,
     * user id and class id.
     */
    fun getJoinClassPdfLink(apiToken:String,userId:String,classId:String,language:String?,listener: IResponse<String,String>){
        BaseApiManager.getRetrofit().create(FileInterface::class.java)
            .getJoinClassPdfLink(apiToken,userId,classId,language).enqueue(object : Callback<HashMap<String,Any>> {
                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful){
                        // The body is read through a read-only Map view, since only lookups are
                        // needed.
                        val body:Map<String, Any>?=response.body()
                        if (body!=null){
                            // the link is the first entry of the "aws_pdf_url" list
                            listener.onSuccess(
                                (body["aws_pdf_url"] as ArrayList<*>)[0].toString())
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
     * Same flow as getJoinClassPdfLink, but the request carries a timezone instead of a class id
     * and language.
     */
    fun getGoalPdfLink(apiToken:String,userId:String,timezone:String,listener: IResponse<String,String>){
        BaseApiManager.getRetrofit().create(FileInterface::class.java)
            .getGoalPdfLink(apiToken,userId,timezone).enqueue(object : Callback<java.util.HashMap<String, Any>> {
                override fun onResponse(call: Call<java.util.HashMap<String, Any>>, response:Response<java.util.HashMap<String, Any>>) {
                    if (response.isSuccessful){
                        val body:Map<String, Any>?=response.body()
                        if (body!=null){
                            // The listener receives element 0 of the "aws_pdf_url" list, turned
                            // into text with toString.
                            listener .onSuccess(
                                (body["aws_pdf_url"] as ArrayList<*>)[0].toString())
                        }else{
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }else{
                        ApiUtils .parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call:Call<java.util.HashMap<String, Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }) }

    /**
     * The request is a map with Any? values, so a null userId, date or type is stored as a null
     * entry, while class_id is only added when present.
     */
    fun getStudentAttendanceReportFile(apiToken:String, userId:String?, classId:Int?,startDate:String?,endDate:String?,
                                       type:String?,listener: IResponse<String,String>){
        val fi=BaseApiManager.getRetrofit().create(FileInterface::class.java)
        val map=HashMap<String,Any?>()
        map["api_token"] = apiToken
        map["user_id"] = userId
        map["start_date"]=startDate
        map["end_date"]=endDate
        map["type"]=type
        // For example, classId = 12 puts 12 under "class_id", and classId = null leaves the key
        // out entirely.
        classId?.let { map["class_id"] = it }
        fi.getStudentAttendanceReportFile(map).enqueue(object  : Callback<HashMap<String,String>> {
            override fun onResponse(call: Call<HashMap<String,String>>, response: Response<HashMap<String,String>>) {
                if (response.isSuccessful){
                    val body:HashMap<String, String>?=response.body()
                    if (body!=null){
                        // The result is the first of the body's values in the HashMap's iteration
                        // order, copied into a list so it can be indexed.
                        body.values.toMutableList()[0].let {
                            listener.onSuccess(it)
                        }
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    // Non-2xx statuses are handed to ApiUtils.parseResponseError together with the
                    // listener.
                    ApiUtils .parseResponseError(response, listener)
                }
            }

            // Transport or conversion failures discard the Throwable and report the generic retry
            // message.
            override fun onFailure(call:Call<HashMap<String,String>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }) }

    /**
     * Builds the same parameter map and calls the same
     * FileInterface.getStudentAttendanceReportFile endpoint as getStudentAttendanceReportFile, so
     * both resolve a link in the same way.
     */
    fun generateReportFile(apiToken:String, userId:String?, classId:Int?,startDate:String?,endDate:String?,
                           type:String?,listener:IResponse<String,String>){
        val fi = BaseApiManager.getRetrofit().create(FileInterface::class.java)
        val map = HashMap<String, Any?>()
        map["api_token"] = apiToken
        map["user_id"] = userId
        map["start_date"] = startDate
        map["end_date"] = endDate
        map["type"] = type
        // class_id is included only for a non-null classId; the other nullable values are always
        // present as keys.
        classId?.let { map["class_id"] = it }
        fi.getStudentAttendanceReportFile(map).enqueue(object : Callback<HashMap<String, String>> {
            override fun onResponse(call: Call<HashMap<String, String>>, response:  Response<HashMap<String, String>>) {
                if (response.isSuccessful){
                    val body:HashMap<String, String>?=response.body()
                    if (body!=null){
                        // The first value of the returned map, in iteration order, is taken as the
                        // file link.
                        body.values.toMutableList()[0].let {
                            listener.onSuccess(it)
                        }
                    }else{
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }else{
                    ApiUtils .parseResponseError(response, listener)
                }
            }

            // Any network failure reaches the listener only as the fixed retry message.
            override fun onFailure(call: Call<HashMap<String, String>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }
}

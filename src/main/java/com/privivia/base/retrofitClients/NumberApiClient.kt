/*
 * Sends phone-number requests to the server through Retrofit and reports each outcome to a
 * caller-supplied IResponse listener. Each method builds its request data (a string map, or two
 * plain arguments when deleting), creates the NumberInterface service from BaseApiManager's
 * Retrofit instance and enqueues the call, so the result arrives asynchronously rather than being
 * returned. A connection failure and a successful response without a usable body both report the
 * same fixed text through onFailure. A non-successful HTTP status goes to
 * ApiUtils.parseResponseError together with the listener. The object holds no fields, so the
 * methods share no state and need no call order.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.NumberInterface
import com.privivia.base.models.NotificationNumber
import com.privivia.base.models.SuccessMessageResponse
import com.privivia.base.models.User
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NumberApiClient {

    /**
     * Starts from the map returned by AppUtils.getRequestMap for the token and user, adds
     * phone_number, and calls addNumberVerification. A usable reply is passed on as a
     * SuccessMessageResponse.
     */
    fun addNewNumber(apiToken:String,userId:String,number:String, listener: IResponse<SuccessMessageResponse, String>) {
        val map = AppUtils.getRequestMap(apiToken,userId)
        map["phone_number"] = number
        BaseApiManager.getRetrofit()
            .create(NumberInterface::class.java)
            .addNumberVerification(map).enqueue(object : Callback<SuccessMessageResponse> {
               // The Throwable is not inspected or passed on, so a timeout and an unreachable host
               // look the same to the listener.
               override fun onFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

                override fun onResponse(call: Call<SuccessMessageResponse>, response: Response<SuccessMessageResponse>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        // A 2xx response can still have a null body. The elvis branch turns that
                        // case into a failure so the listener hears about it instead of getting no
                        // callback.
                        result?.let {
                            listener.onSuccess(result)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                    else{
                        // Non-2xx responses are not read here. The error body and the listener are
                        // handed over together, and that helper decides what the listener
                        // receives.
                        ApiUtils.parseResponseError(response,listener)
                    }
                }
            })
    }

    /**
     * Builds the same map as addNewNumber but calls addNumber. A non-null body is passed on as the
     * NotificationNumber.
     */
    fun addNewNumberWithoutVerification(apiToken:String,userId:String,number:String, listener: IResponse<NotificationNumber, String>) {
        val map = AppUtils.getRequestMap(apiToken,userId)
        map["phone_number"] = number
        BaseApiManager.getRetrofit()
            .create(NumberInterface::class.java)
            .addNumber(map).enqueue(object : Callback<NotificationNumber> {
                override fun onFailure(call: Call<NotificationNumber>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

                override fun onResponse(call: Call<NotificationNumber>, response: Response<NotificationNumber>) {
                    if (response.isSuccessful) {
                        val number = response.body()
                        number?.let {
                            listener.onSuccess(number)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                    else{
                        ApiUtils.parseResponseError(response,listener)
                    }
                }
            })
    }

    /**
     * The map is built by hand from only api_token and number_id, without the user id that the
     * other map-based calls get from getRequestMap.
     */
    fun changeNumberStatus(apiToken:String,numberId:String, listener: IResponse<NotificationNumber, String>) {
        val map = hashMapOf<String,String>()
        map["api_token"] = apiToken
        map["number_id"] = numberId
        BaseApiManager.getRetrofit()
            .create(NumberInterface::class.java)
            .changeNumberStatus(map).enqueue(object : Callback<NotificationNumber> {
                override fun onFailure(call: Call<NotificationNumber>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

                override fun onResponse(call: Call<NotificationNumber>, response: Response<NotificationNumber>) {
                    if (response.isSuccessful) {
                        val number = response.body()
                        // This check is stricter than a null test on the body. For example, a body
                        // like {} parses into a NotificationNumber whose id is null, and that goes
                        // to onFailure. Inside the branch, number is smart-cast to non-null.
                        if (number?.id!=null) {
                            listener.onSuccess(number)
                        }else{
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                    else{
                        ApiUtils.parseResponseError(response,listener)
                    }
                }
            })
    }

    /**
     * Adds the number under the key phone_id, whereas changeNumberStatus sends number_id. A
     * successful reply carries a User rather than a number.
     */
    fun makeNumberPrimary(apiToken:String,userId:String,numberId:String, listener: IResponse<User, String>) {
        val map = AppUtils.getRequestMap(apiToken,userId)
        map["phone_id"] = numberId
        BaseApiManager.getRetrofit()
            .create(NumberInterface::class.java)
            .makeNumberPrimary(map).enqueue(object : Callback<User> {
                override fun onFailure(call: Call<User>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

                override fun onResponse(call: Call<User>, response: Response<User>) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        // Only a User with a non-null id counts as success, so a body that parses
                        // without an id is reported as a failure.
                        if (res?.id!=null) {
                            listener.onSuccess(res)
                        }else{
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                    else{
                        ApiUtils.parseResponseError(response,listener)
                    }
                }
            })
    }

    /**
     * Sends the token and phone_number with no user id. The reply is taken as a plain
     * string-to-string map.
     */
    fun getNumberCode(apiToken:String,number:String, listener: IResponse<HashMap<String,String>, String>) {
        val map = hashMapOf<String,String>()
        map["api_token"] = apiToken
        map["phone_number"] = number
        BaseApiManager.getRetrofit()
            .create(NumberInterface::class.java)
            .getNumberCode(map).enqueue(object : Callback<HashMap<String,String>> {
                override fun onFailure(call: Call<HashMap<String,String>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

                override fun onResponse(call: Call<HashMap<String,String>>, response: Response<HashMap<String,String>>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        // Only a null body fails here, and no key is checked. An empty map still
                        // reaches onSuccess, so callers must look up the keys they need
                        // themselves.
                        if (result!=null) {
                            listener.onSuccess(result)
                        }else{
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                    else{
                        ApiUtils.parseResponseError(response,listener)
                    }
                }
            })
    }

    /**
     * Passes the token and id to deleteNumber as two separate arguments instead of a map. How they
     * are placed in the request is up to NumberInterface.
     */
    fun deleteNumber(apiToken:String,numberId:String, listener: IResponse<HashMap<String,Any>, String>) {
        BaseApiManager.getRetrofit()
            .create(NumberInterface::class.java)
            .deleteNumber(apiToken,numberId).enqueue(object : Callback<HashMap<String,Any>> {
                override fun onFailure(call: Call<HashMap<String,Any>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

                override fun onResponse(call: Call<HashMap<String,Any>>, response: Response<HashMap<String,Any>>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        // The reply map's values are typed Any, and any non-null body, even an
                        // empty one, counts as success.
                        if (result!=null) {
                            listener.onSuccess(result)
                        }else{
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }
                    else{
                        ApiUtils.parseResponseError(response,listener)
                    }
                }
            })
    }
}

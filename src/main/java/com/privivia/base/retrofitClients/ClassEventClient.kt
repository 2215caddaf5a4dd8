/*
 * Wraps the class-calendar HTTP endpoints. Each method builds a parameter map, creates a
 * ClassEventInterface proxy from BaseApiManager's Retrofit instance, and enqueues the call
 * asynchronously. The outcome is routed to the caller's IResponse listener: a successful response
 * with a body goes to onSuccess, and a successful but empty response or a transport failure goes
 * to onFailure with one fixed message. Any other response goes to parseResponseError. The object
 * keeps no state between calls, so the methods need no particular call order.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.ClassEventInterface
import com.privivia.base.models.classCalenderEvent.ClassEventResponse
import com.privivia.base.models.classCalenderEvent.DeleteClassEventResponse
import com.privivia.base.models.classCalenderEvent.eventCount.EventCount
import com.privivia.base.utils.ApiUtils.parseResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields; every method creates its own interface proxy rather than caching one.
 */
object ClassEventClient {

    /**
     * Fetches events between startTime and endTime; the filter argument is sent under the
     * event_type key.
     */
    fun getClassEventList(
        apiToken: String,
        classId: String?,
        startTime: String,
        endTime: String,
        filter: String,
        listener: IResponse<ClassEventResponse, String>
    ) {
        val apiManager =
            BaseApiManager.getRetrofit().create(ClassEventInterface::class.java)

        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        // A null classId omits the class_id key entirely, so the request then carries only four
        // keys.
        if (classId != null) {
            params["class_id"] = classId
        }
        params["start_time"] = startTime
        params["end_time"] = endTime
        params["event_type"] = filter
        apiManager.getClassEventList(params)
            .enqueue(object : Callback<ClassEventResponse> {
                override fun onResponse(
                    call: Call<ClassEventResponse>,
                    response: Response<ClassEventResponse>
                ) {
                    // isSuccessful means a 200–299 status; a 2xx with no body, such as 204, is
                    // reported to onFailure with the generic message instead of onSuccess.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            listener.onSuccess(response.body()!!)
                        } else {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    } else {
                        // Non-2xx responses are passed with the listener to parseResponseError,
                        // which is left to report the error.
                        parseResponseError(response, listener)
                    }
                }

                // Network or conversion failures drop the Throwable; the listener only ever sees
                // the fixed message.
                override fun onFailure(call: Call<ClassEventResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * startTime and endTime default to empty strings, not null, so callers that omit them still
     * send both keys as empty values whenever deleteType is not 1.
     */
    fun deleteClassEvent(
        apiToken: String,
        classId: String,
        eventId: Int,
        deleteType: Int,
        startTime: String? = "",
        endTime: String? = "",
        isSubEvent:Boolean = false,
        listener: IResponse<DeleteClassEventResponse, String>
    ) {
        val apiManager =
            BaseApiManager.getRetrofit().create(ClassEventInterface::class.java)

        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        params["class_id"] = classId
        params["event_id"] = eventId.toString()
        params["delete_type"] = deleteType.toString()
        // The flag is sent only as "1"; when isSubEvent is false the key is absent rather than
        // "0".
        if (isSubEvent) {
            params["is_sub_event"] = "1"
        }
        // With deleteType 1 no times are sent at all. With any other value, for example 2,
        // event_start_time and event_end_time are each added when non-null, including the
        // empty-string defaults.
        if (deleteType != 1) {
            if (startTime != null) {
                params["event_start_time"] = startTime
            }
            if (endTime != null) {
                params["event_end_time"] = endTime
            }
        }
        apiManager.deleteClassEvent(params)
            .enqueue(object : Callback<DeleteClassEventResponse> {
                override fun onResponse(
                    call: Call<DeleteClassEventResponse>,
                    response: Response<DeleteClassEventResponse>
                ) {
                    // Same outcome routing as getClassEventList, typed for
                    // DeleteClassEventResponse.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            listener.onSuccess(response.body()!!)
                        } else {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    } else {
                        parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<DeleteClassEventResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * The caller supplies the complete map, including any token; nothing is added or checked here
     * before it is handed unchanged to addClassEventList.
     */
    fun addEditClassEventList(
        hashMap: HashMap<String, Any>,
        listener: IResponse<ClassEventResponse, String>
    ) {
        val apiManager =
            BaseApiManager.getRetrofit().create(ClassEventInterface::class.java)
        apiManager.addClassEventList(hashMap)
            .enqueue(object : Callback<ClassEventResponse> {
                override fun onResponse(
                    call: Call<ClassEventResponse>,
                    response: Response<ClassEventResponse>
                ) {
                    // The reply is parsed as ClassEventResponse, the same type the list call
                    // returns.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            listener.onSuccess(response.body()!!)
                        } else {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    } else {
                        parseResponseError(response, listener)
                    }
                }

                override fun onFailure(call: Call<ClassEventResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Sends only api_token and class_id; both are non-null here, so neither key is ever skipped.
     */
    fun getClassMeetings(
        apiToken: String,
        classId: String,
        listener: IResponse<ClassEventResponse, String>
    ) {

        val apiManager = BaseApiManager.getRetrofit().create(ClassEventInterface::class.java)
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        params["class_id"] = classId
        apiManager.getClassMeetings(params).enqueue(object : Callback<ClassEventResponse> {
            override fun onResponse(
                call: Call<ClassEventResponse>,
                response: Response<ClassEventResponse>
            ) {
                // Identical routing: body present goes to onSuccess, empty 2xx or transport
                // failure to the fixed message, other statuses to parseResponseError.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<ClassEventResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * eventType is converted with toString, so 3 is sent as "3"; startDate is sent under
     * month_date.
     */
    fun getClassEventCount(
        apiToken: String,
        classId: String?,
        eventType: Int,
        startDate: String,
        listener: IResponse<EventCount, String>
    ) {
        val apiManager =
            BaseApiManager.getRetrofit().create(ClassEventInterface::class.java)
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        // As in getClassEventList, a null classId leaves out class_id rather than sending an empty
        // value.
        if (classId != null) {
            params["class_id"] = classId
        }
        params["event_type"] = eventType.toString()
        params["month_date"] = startDate
        apiManager.getClassEventCount(params).enqueue(object : Callback<EventCount> {
            // onFailure is declared before onResponse here; declaration order has no effect on
            // which one Retrofit invokes.
            override fun onFailure(call: Call<EventCount>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }

            override fun onResponse(call: Call<EventCount>, response: Response<EventCount>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    parseResponseError(response, listener)
                }
            }

        })
    }

    /**
     * Unlike the class methods, this sends no api_token, only timezone and month_date.
     */
    fun getSchoolEventCount(
        timeZone: String,
        startDate: String?,
        listener: IResponse<EventCount, String>
    ) {
        val apiManager =
            BaseApiManager.getRetrofit().create(ClassEventInterface::class.java)
        // The map allows null values, so a null startDate is stored as a null month_date entry
        // instead of being left out the way class_id is elsewhere.
        val params = HashMap<String, String?>()
        params["timezone"] = timeZone
        params["month_date"] = startDate
        apiManager.getSchoolEventCount(params).enqueue(object : Callback<EventCount> {
            override fun onResponse(call: Call<EventCount>, response: Response<EventCount>) {
                // Same success, empty-body and error routing as the other methods, typed for
                // EventCount.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    parseResponseError(response, listener)
                }
            }

            // Transport failures again surface only as the fixed connection message.
            override fun onFailure(call: Call<EventCount>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }
}

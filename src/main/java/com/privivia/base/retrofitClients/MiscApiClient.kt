/*
 * Wraps a set of server calls as asynchronous, callback-based functions on one singleton object.
 * Each function builds a MiscApiInterface proxy from a Retrofit instance held by BaseApiManager,
 * packs its arguments into plain parameters or a request map, enqueues the call, and reports the
 * outcome to the caller's IResponse listener. A 2xx response with a non-null parsed body goes to
 * onSuccess. Any other HTTP reply, a missing body, or a transport failure goes to onFailure with
 * the same fixed message, so callers cannot tell these cases apart from the string. No state is
 * kept between calls, and essentialEdApi is the one function whose non-2xx path still reports
 * through onSuccess.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.MiscApiInterface
import com.privivia.base.models.AppUpdate
import com.privivia.base.models.AssignedFormSubmissionModel
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.CalendarEvents
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.Document
import com.privivia.base.models.DocumentSigningUrl
import com.privivia.base.models.JobBoards
import com.privivia.base.models.PhoneVerificationResponse
import com.privivia.base.models.ProcessStepModel
import com.privivia.base.models.School
import com.privivia.base.models.Settings
import com.privivia.base.models.TenantSettings
import com.privivia.base.models.essentialEd.EssentialEdResponse
import com.privivia.base.models.messageNotification.MessageNotificationResponse
import com.privivia.base.models.notifications.NotificationResponse
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.models.smsDeeplink.ThreadResponseContainer
import com.privivia.base.models.tenant.Tenant
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.models.updateLastSeenAlert.UpdateLastSeenAlert
import com.privivia.base.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so every function is independent and may be called in any order; each returns
 * at once, and its result arrives later through the listener passed in.
 */
object MiscApiClient {

    /**
     * Fetches the school list, optionally narrowed by schoolAdminId; when the argument is left at
     * its null default, null is handed unchanged to MiscApiInterface.getSchoolList.
     */
    fun getSchoolList(
        schoolAdminId: String? = null,
        listener: IResponse<List<School>, String>
    ) {
        // The proxy is created on every call from BaseApiManager.retrofit rather than kept in a
        // field, so whatever that property yields at call time is the instance used.
        val miscApiInterface = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // enqueue runs the request asynchronously and returns immediately; Retrofit then invokes
        // exactly one of onResponse or onFailure below for this call.
        miscApiInterface.getSchoolList(schoolAdminId)
            .enqueue(object : Callback<List<School>> {
                // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx codes, so
                // success has to be checked here rather than assumed.
                override fun onResponse(call: Call<List<School>>, response: Response<List<School>>) {
                    val body = response.body()
                    // Both tests are needed: isSuccessful covers codes 200 to 299, and body is
                    // null for error codes and for empty replies. A 204 reply therefore ends up in
                    // the failure branch even though its code counts as successful.
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        // Error replies end here with the same text as network failures; the HTTP
                        // code and error body are dropped, so a caller cannot react differently
                        // to, say, a 401 and a 500 through this listener.
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                // onFailure receives I/O errors such as a lost connection or a timeout, as well as
                // errors raised while converting the body; the Throwable t is neither passed on
                // nor logged.
                override fun onFailure(call: Call<List<School>>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Requests one page of job board results. categoryId defaults to null and sits after the
     * listener, so callers can leave it out without naming arguments.
     */
    fun getJobBoardUrl(
        schoolId: String?,
        pageNumber: Int,
        query: String,
        listener: IResponse<JobBoards, String>,
        categoryId: Int? = null
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // pageNumber is turned into text by concatenation, so page 3 is sent as "3" and -1 as
        // "-1", with no range check on the value.
        obj.getJobBoardUrl(schoolId, "" + pageNumber, query, categoryId)
            .enqueue(object : Callback<JobBoards> {
                override fun onResponse(call: Call<JobBoards>, response: Response<JobBoards>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<JobBoards>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Registers this device with the server. Every parameter except isActive is required and sent
     * as given; none is checked for being blank, so an empty fcmToken is sent as an empty string.
     */
    fun storeDevice(
        apiToken: String,
        userId: String,
        deviceId: String,
        fcmToken: String,
        deviceName: String,
        osVersion: String,
        appVersion: String,
        isActive: String?,
        listener: IResponse<DeviceInfo, String>
    ) {
        val miscApiInterface = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // The request starts from the map AppUtils.getRequestMap builds from apiToken and userId,
        // and the device fields are added to that same map before it is sent.
        val map = AppUtils.getRequestMap(apiToken, userId).apply {
            put("udid", deviceId)
            put("fcm_token", fcmToken)
            put("name", deviceName)
            put("os_version", osVersion)
            put("app_version", appVersion)
            // is_active is added only when isActive is non-null; passing null leaves the key out
            // entirely rather than sending a null value.
            isActive?.let {
                put("is_active", isActive)
            }
            // device_type is fixed to android on every call and cannot be chosen by the caller.
            put("device_type", "android")
        }
        miscApiInterface.storeDevice(map)
            .enqueue(object : Callback<DeviceInfo> {
                override fun onResponse(call: Call<DeviceInfo>, response: Response<DeviceInfo>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<DeviceInfo>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Sets the user's announcement thread notification flag. isActive is sent verbatim as text
     * under announcement_thread_notification, so the caller decides its exact format.
     */
    fun toggleThreadNotification(
        apiToken: String,
        userId: String,
        isActive: String,
        listener: IResponse<Success, String>
    ) {
        val miscApiInterface = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // Uses the same AppUtils.getRequestMap base as storeDevice and adds only this one key to
        // it.
        val map = AppUtils.getRequestMap(apiToken, userId).apply {
            put("announcement_thread_notification", isActive)
        }
        miscApiInterface.toggleThreadNotification(map)
            .enqueue(object : Callback<Success> {
                override fun onResponse(call: Call<Success>, response: Response<Success>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Loads a page of calendar events. startDate, endDate and schoolId may each be null and are
     * passed on unchanged, while pageNumber stays an Int, unlike getJobBoardUrl, which converts
     * its page to text first.
     */
    fun getEvents(
        startDate: String?,
        endDate: String?,
        schoolId: String?,
        pageNumber: Int,
        listener: IResponse<CalendarEvents, String>
    ) {
        val miscApiInterface = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        miscApiInterface.getEvents(startDate, endDate, schoolId, pageNumber)
            .enqueue(object : Callback<CalendarEvents> {
                override fun onResponse(call: Call<CalendarEvents>, response: Response<CalendarEvents>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<CalendarEvents>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Takes no request arguments, so the result depends only on the server that
     * BaseApiManager.retrofit points at.
     */
    fun getTenantSettings(listener: IResponse<TenantSettings, String>) {
        val miscApiInterface = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        miscApiInterface.getTenantSettings()
            .enqueue(object : Callback<TenantSettings> {
                override fun onResponse(call: Call<TenantSettings>, response: Response<TenantSettings>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<TenantSettings>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Submits a new password together with a token and user name, without the base map from
     * AppUtils.getRequestMap and without an api_token.
     */
    fun resetPassword(
        token: String,
        userName: String,
        newPassword: String,
        listener: IResponse<HashMap<String, Any>, String>
    ) {
        // All three fields are always put, and none is checked for emptiness before sending.
        val map = HashMap<String, Any>().apply {
            put("token", token)
            put("user_name", userName)
            put("password", newPassword)
        }
        val miscApiInterface = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // The response is read as a raw HashMap rather than a model class; onSuccess only ever
        // receives a non-null map.
        miscApiInterface.resetPassword(map).enqueue(object : Callback<HashMap<String, Any>> {
            override fun onResponse(
                call: Call<HashMap<String, Any>>,
                response: Response<HashMap<String, Any>>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Searches tenants one page at a time. Unlike most functions here, it goes through
     * BaseApiManager.getTenantRetrofit() rather than BaseApiManager.retrofit, so its requests
     * follow whatever that instance is configured with.
     */
    fun getTenants(pageNumber: Int, query: String, listener: IResponse<Tenant, String>) {
        val miscApi = BaseApiManager.getTenantRetrofit().create(MiscApiInterface::class.java)
        miscApi.getTenants(pageNumber, query).enqueue(object : Callback<Tenant> {
            override fun onResponse(call: Call<Tenant>, response: Response<Tenant>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Tenant>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Loads settings for the given locale; a null locale is passed on unchanged.
     */
    fun getSettings(locale: String?, listener: IResponse<Settings, String>) {
        val misc = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        misc.getSettings(locale).enqueue(object : Callback<Settings> {
            override fun onResponse(call: Call<Settings>, response: Response<Settings>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Settings>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Checks for an app update through getTenantRetrofit(), the same instance getTenants uses,
     * instead of BaseApiManager.retrofit.
     */
    fun isAppUpdateAvailable(listener: IResponse<AppUpdate, String>) {
        val misc = BaseApiManager.getTenantRetrofit().create(MiscApiInterface::class.java)
        misc.isUpdateAvailable().enqueue(object : Callback<AppUpdate> {
            override fun onResponse(call: Call<AppUpdate>, response: Response<AppUpdate>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<AppUpdate>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Calls the EssentialEd endpoint through BaseApiManager.essentialEdRetrofit, the only function
     * here that uses that instance.
     */
    fun essentialEdApi(
        apiToken: String,
        userId: String,
        listener: IResponse<EssentialEdResponse, String>
    ) {
        BaseApiManager.essentialEdRetrofit.create(MiscApiInterface::class.java)
            .essentialEd(apiToken, userId)
            .enqueue(object : Callback<EssentialEdResponse> {
                override fun onResponse(
                    call: Call<EssentialEdResponse>,
                    response: Response<EssentialEdResponse>
                ) {
                    // Outcomes split three ways here. A 2xx reply with a body goes to onSuccess,
                    // and a 2xx reply with no body goes to onFailure. A non-2xx reply is turned
                    // into an EssentialEdResponse built from the fixed message and true, and that
                    // object is delivered through onSuccess.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else
                        listener.onSuccess(
                            EssentialEdResponse(
                                "Unable to connect to server, Try Again",
                                true
                            )
                        )
                }

                // Transport failures still go to onFailure, so a caller must handle both this path
                // and an EssentialEdResponse carrying the message text.
                override fun onFailure(call: Call<EssentialEdResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Loads one thread's details by uuid, with apiToken and uuid passed as separate arguments
     * rather than in a map.
     */
    fun getThreadClass(
        apiToken: String,
        uuid: String,
        listener: IResponse<ThreadResponseContainer, String>
    ) {
        BaseApiManager.retrofit.create(MiscApiInterface::class.java).threadDetail(apiToken, uuid)
            .enqueue(object : Callback<ThreadResponseContainer> {
                override fun onResponse(
                    call: Call<ThreadResponseContainer>,
                    response: Response<ThreadResponseContainer>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<ThreadResponseContainer>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Asks the server to resend a phone verification code. isFourDigit defaults to "0", and any
     * other string the caller passes, for example "1", is sent verbatim under send_four_digit.
     */
    fun resendVerificationCode(
        apiToken: String,
        phoneNumber: String,
        isFourDigit: String = "0",
        listener: IResponse<PhoneVerificationResponse, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // Builds its own map and puts api_token in it directly, instead of starting from
        // AppUtils.getRequestMap as storeDevice does.
        val hashmap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("phone_number", phoneNumber)
            put("send_four_digit", isFourDigit)
        }
        // The reply goes through the usual status-and-body check, so an error reply that carries a
        // server message still reaches the caller only as the fixed text.
        obj.resendCode(hashmap).enqueue(object : Callback<PhoneVerificationResponse> {
            override fun onResponse(
                call: Call<PhoneVerificationResponse>,
                response: Response<PhoneVerificationResponse>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<PhoneVerificationResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Sends the code the user entered along with the phone number and token. The reply type
     * matches resendVerificationCode, so both flows can share one kind of handler.
     */
    fun verifyPhoneNumber(
        apiToken: String,
        phoneNumber: String,
        code: String,
        listener: IResponse<PhoneVerificationResponse, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // The code is sent exactly as the caller passes it, with no trimming or length check.
        val hashmap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("phone_number", phoneNumber)
            put("code", code)
        }
        obj.verifyPhoneNumber(hashmap).enqueue(object : Callback<PhoneVerificationResponse> {
            override fun onResponse(
                call: Call<PhoneVerificationResponse>,
                response: Response<PhoneVerificationResponse>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<PhoneVerificationResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Marks alerts as seen using only the api token, passed as a single argument; no request map
     * is built.
     */
    fun updateLastSeenAlert(
        apiToken: String,
        listener: IResponse<UpdateLastSeenAlert, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        obj.lastSeenLastUpdateAlerts(apiToken).enqueue(object : Callback<UpdateLastSeenAlert> {
            override fun onResponse(
                call: Call<UpdateLastSeenAlert>,
                response: Response<UpdateLastSeenAlert>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<UpdateLastSeenAlert>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })

    }

    /**
     * Fetches a page of alerts. pageNumber is already a string here, and paginatedAfter lets the
     * caller continue from a given point.
     */
    fun getAlerts(
        apiToken: String,
        pageNumber: String,
        paginatedAfter: String?,
        listener: IResponse<NotificationResponse, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val hashmap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("page_number", pageNumber)
            // paginated_after is left out when paginatedAfter is null, so such a request carries
            // only api_token and page_number.
            if (paginatedAfter != null) {
                put("paginated_after", paginatedAfter)
            }
        }
        obj.getAlerts(hashmap).enqueue(object : Callback<NotificationResponse> {
            override fun onResponse(
                call: Call<NotificationResponse>,
                response: Response<NotificationResponse>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Marks every alert as read. token is nullable, and a null token is stored as a null value in
     * the map, so the request is still enqueued.
     */
    fun markAllAlertsRead(
        token: String?,
        listener: IResponse<Success, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val map = HashMap<String, String?>().apply {
            put("api_token", token)
        }
        obj.markAllAlertsRead(map).enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Marks a single alert as read, passing the token and id straight to
     * MiscApiInterface.markAlertRead rather than through a map.
     */
    fun markAlertRead(
        token: String?,
        id: Int?,
        listener: IResponse<Success, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val map = HashMap<Any, Any>()

        obj.markAlertRead(token!!, id!!).enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Lists programs. schoolId and queryText have defaults but pageNumber does not, so a caller
     * that skips schoolId must name pageNumber.
     */
    fun getPrograms(
        schoolId: String? = null,
        pageNumber: String,
        queryText: String = "",
        listener: IResponse<ProgramListing, String>
    ) {
        val request = HashMap<String, String>().apply {
            // school_id is added only when schoolId is non-null.
            schoolId?.let {
                put("school_id", schoolId)
            }
            put("page_number", pageNumber)
            // query is always present; with the default it is sent as an empty string, so a call
            // with no search text still includes the key.
            put("query", queryText)
        }
        BaseApiManager.retrofit.create(MiscApiInterface::class.java).getPrograms(request)
            .enqueue(object : Callback<ProgramListing> {
                override fun onResponse(call: Call<ProgramListing>, response: Response<ProgramListing>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<ProgramListing>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Fetches a page of message alerts with only api_token and page_number; there is no
     * paginated_after option here, unlike getAlerts.
     */
    fun getMessageAlerts(
        apiToken: String,
        pageNumber: String,
        listener: IResponse<MessageNotificationResponse, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val hashmap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("page_number", pageNumber)
        }

        obj.getMessageAlerts(hashmap).enqueue(object : Callback<MessageNotificationResponse> {
            override fun onResponse(
                call: Call<MessageNotificationResponse>,
                response: Response<MessageNotificationResponse>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<MessageNotificationResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Lists the assigned form processes for a student as an ArrayList; a null studentId is passed
     * on unchanged.
     */
    fun getAssignedFormProcesses(
        studentId: String?,
        listener: IResponse<ArrayList<AssignedForms>, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        obj.getAssignedFormProcesses(studentId).enqueue(object : Callback<ArrayList<AssignedForms>> {
            override fun onResponse(
                call: Call<ArrayList<AssignedForms>>,
                response: Response<ArrayList<AssignedForms>>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<ArrayList<AssignedForms>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Sends an extension reminder, with userId placed under the key id alongside the api token.
     */
    fun remindExtension(
        userId: String,
        apiToken: String,
        listener: IResponse<Success, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val hashmap = HashMap<String, String>().apply {
            put("id", userId)
            put("api_token", apiToken)
        }

        obj.remindExtension(hashmap).enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Requests an extension with a note. The map matches remindExtension plus extension_note, and
     * message is sent even when it is empty.
     */
    fun requestExtension(
        userId: String,
        apiToken: String,
        message: String,
        listener: IResponse<Success, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val hashmap = HashMap<String, String>().apply {
            put("id", userId)
            put("api_token", apiToken)
            put("extension_note", message)
        }

        obj.requestExtension(hashmap).enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Updates a student's process submission with a reason and a status.
     */
    fun updateStudentProcessSubmission(
        apiToken: String,
        submissionId: Int?,
        reason: String,
        status: Int?,
        listener: IResponse<Success, String>
    ) {
        // The map allows null values, so a null submissionId or status is put as null instead of
        // being left out; reason is always included.
        val request = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            put("id", submissionId)
            put("reason", reason)
            put("status", status)
        }

        BaseApiManager.retrofit.create(MiscApiInterface::class.java)
            .updateStudentProcessSubmission(request).enqueue(
                object : Callback<Success> {
                    override fun onResponse(call: Call<Success>, response: Response<Success>) {
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            listener.onSuccess(body)
                        } else {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }

                    override fun onFailure(call: Call<Success>, t: Throwable) {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }
            )
    }

    /**
     * Updates a process step, and can also attach new documents, list documents to delete, and add
     * a note.
     */
    fun updateProcessStep(
        apiToken: String,
        userId: String,
        stepId: Int?,
        status: Int?,
        documents: ArrayList<Document>?,
        deletedDocuments: ArrayList<String>?,
        note: String?,
        listener: IResponse<ProcessStepModel, String>
    ) {
        // api_token, id and status are always put, even when stepId or status is null. The three
        // optional keys below are added only when their input is both non-null and non-empty.
        val request = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            put("id", stepId)
            put("status", status)
            // A note of "" is treated like null, so no reason key is sent, while a note of " " is
            // not empty and is sent as is.
            note?.let {
                if (it.isNotEmpty()) {
                    put("reason", note)
                }
            }
            // An empty documents list is left out, so an empty list and null produce the same
            // request.
            documents?.let {
                if (it.isNotEmpty()) {
                    put("documents", documents)
                }
            }
            // The ids to delete are sent under deleteDocId, the same key submitAssignedForm uses.
            deletedDocuments?.let {
                if (it.isNotEmpty()) {
                    put("deleteDocId", it)
                }
            }
        }

        // The reply is parsed as a ProcessStepModel rather than Success, so the caller receives
        // the step as the server returns it.
        BaseApiManager.retrofit.create(MiscApiInterface::class.java).updateProcessStep(request)
            .enqueue(object : Callback<ProcessStepModel> {
                override fun onResponse(
                    call: Call<ProcessStepModel>,
                    response: Response<ProcessStepModel>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<ProcessStepModel>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Requests a signing URL for a step; a null stepId is passed on unchanged.
     */
    fun getSigningUrl(stepId: Int?, listener: IResponse<DocumentSigningUrl, String>) {
        BaseApiManager.retrofit.create(MiscApiInterface::class.java).getSigningUrl(stepId)
            .enqueue(object : Callback<DocumentSigningUrl> {
                override fun onResponse(
                    call: Call<DocumentSigningUrl>,
                    response: Response<DocumentSigningUrl>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<DocumentSigningUrl>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Submits an assigned form from a nullable model; even a null model results in a request being
     * sent.
     */
    fun submitAssignedForm(
        assignedForm: AssignedFormSubmissionModel?,
        listener: IResponse<Success, String>
    ) {
        // When assignedForm is null, isNullOrEmpty is true for both lists, so only notes and id
        // are put, each as null.
        val request = HashMap<String, Any?>().apply {
            if (!assignedForm?.documents.isNullOrEmpty()) {
                put("documents", assignedForm?.documents)
            }

            // notes and id are put whether or not they are null, unlike the two list keys around
            // them.
            put("notes", assignedForm?.notes)
            put("id", assignedForm?.id)

            if (!assignedForm?.deleteDocId.isNullOrEmpty()) {
                put("deleteDocId", assignedForm?.deleteDocId)
            }
        }
        BaseApiManager.retrofit.create(MiscApiInterface::class.java).submitAssignedForm(request)
            .enqueue(object : Callback<Success> {
                override fun onResponse(call: Call<Success>, response: Response<Success>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Marks a process as viewed. Both arguments are nullable, and the call is made even when they
     * are null.
     */
    fun markProcessViewed(
        token: String?,
        processId: Int?,
        listener: IResponse<Success, String>
    ) {
        val obj = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val map = HashMap<String, String?>().apply {
            put("api_token", token)
            // A null id is put as a null value, the same way a null token is, and is never sent as
            // text.
            put("id", processId?.toString())
        }
        obj.markProcessViewed(map).enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onSuccess(body)
                } else {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }
}

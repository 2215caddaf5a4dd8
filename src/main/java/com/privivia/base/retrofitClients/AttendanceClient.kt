/*
 * Wraps the attendance HTTP endpoints behind callback-style functions. Each function packs its
 * arguments into one or two parameter maps and builds the Retrofit service from the shared
 * BaseApiManager.retrofit. It then enqueues the call asynchronously and reports the outcome
 * through the caller's IResponse listener. The response handling is the same throughout: a 2xx
 * status with a body goes to onSuccess, and a 2xx with no body or a transport failure sends a
 * fixed message to onFailure. A non-2xx status is handed to ApiUtils.parseResponseError.
 * updateTeacherAttendance adds one more check on the body before treating the call as a success.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.AttendanceInterface
import com.privivia.base.models.attendance.AttendanceDetailResponse
import com.privivia.base.models.attendance.AttendanceListingResponse
import com.privivia.base.models.attendance.AttendanceUserRequest
import com.privivia.base.models.attendance.AttendencePagedResponse
import com.privivia.base.models.attendance.CreateAttendenceResponse
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.attendance.UpdateStudentResponse
import com.privivia.base.models.attendance.UpdateTeacherAttendanceResponse
import com.privivia.base.models.attendanceReport.AttendanceReportData
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so calls from different screens share nothing here but the Retrofit instance
 * from BaseApiManager.
 */
object AttendanceClient {

    /**
     * Sends four string parameters; the startTime and endTime arguments go out under the keys
     * start_date and end_date, so callers must pass dates in whatever format the server expects
     * for those keys.
     */
    fun getTeacherAttendanceList(
        apiToken: String,
        classId: String,
        startTime: String,
        endTime: String,
        listener: IResponse<AttendanceListingResponse, String>
    ) {

        // The service proxy is created on every invocation rather than cached; this works because
        // all configuration lives in BaseApiManager.retrofit.
        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)
        val hashMap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("class_id", classId)
            put("start_date", startTime)
            put("end_date", endTime)
        }

        // enqueue returns at once, and the result arrives later through exactly one of onResponse
        // or onFailure, so callers must not expect the listener to have fired when this function
        // returns.
        attendanceInterface.getTeacherAttendanceList(hashMap)
            .enqueue(object : Callback<AttendanceListingResponse> {
                override fun onResponse(
                    call: Call<AttendanceListingResponse>,
                    response: Response<AttendanceListingResponse>
                ) {

                    // isSuccessful covers HTTP codes 200 to 299; a 2xx reply whose body is null,
                    // such as a 204, takes the elvis branch and gets the same message as a network
                    // error.
                    if (response.isSuccessful) {
                        response.body()?.let {

                            listener.onSuccess(it)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                // The Throwable is dropped, so the listener cannot tell a timeout from missing
                // connectivity; both produce the same fixed text.
                override fun onFailure(call: Call<AttendanceListingResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Every value is converted to a String before it goes into the map. Because attendenceType is
     * nullable and toString on a null Int yields the text "null", a missing type is sent as that
     * literal word rather than being left out.
     */
    fun createAttendence(
        apiToken: String,
        classId: String,
        startTime: String,
        endTime: String,
        title: String,
        status: Int,
        makeUpPeriod: Int,
        sendAttendenceReport: Int,
        attendenceType: Int?,
        listener: IResponse<CreateAttendenceResponse, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)
        val hashMap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("class_id", classId)
            put("start_date", startTime)
            put("end_date", endTime)
            put("title", title)
            // Integer flags are sent in decimal text form, for example a makeUpPeriod of 30
            // becomes "30" and a sendAttendenceReport of 1 becomes "1".
            put("make_up_time", makeUpPeriod.toString())
            put("send_attendance_report", sendAttendenceReport.toString())
            put("end_date", endTime)
            put("attendance_type", attendenceType.toString())
        }

        attendanceInterface.createAttendece(hashMap)
            .enqueue(object : Callback<CreateAttendenceResponse> {
                override fun onResponse(
                    call: Call<CreateAttendenceResponse>,
                    response: Response<CreateAttendenceResponse>
                ) {

                    if (response.isSuccessful) {
                        // run with this behaves the same as the let with it used by the listing
                        // functions; the choice between them changes nothing here.
                        response.body()?.run {
                            listener.onSuccess(this)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<CreateAttendenceResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Unlike the String maps above, this map is typed Any?, so attendenceId is kept as a nullable
     * Int instead of being turned into text.
     */
    fun deleteAttendence(
        apiToken: String,
        attendenceId: Int?,
        listener: IResponse<Success, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)

        val map = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            put("attendance_id", attendenceId)
        }

        // The response model here is Success, so on a 2xx with a body the listener receives that
        // object directly and this function applies no further code check.
        attendanceInterface.deleteAttendence(map)
            .enqueue(object : Callback<Success> {
                override fun onResponse(
                    call: Call<Success>,
                    response: Response<Success>
                ) {

                    if (response.isSuccessful) {
                        response.body()?.run {
                            listener.onSuccess(this)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<Success>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Uses the same four keys as getTeacherAttendanceList and differs only in the endpoint called,
     * so the two must be changed together if the parameter names change.
     */
    fun getStudentAttendanceList(
        apiToken: String,
        classId: String,
        startTime: String,
        endTime: String,
        listener: IResponse<AttendanceListingResponse, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)
        val hashMap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("class_id", classId)
            put("start_date", startTime)
            put("end_date", endTime)
        }

        attendanceInterface.getStudentAttendanceList(hashMap)
            .enqueue(object : Callback<AttendanceListingResponse> {
                override fun onResponse(
                    call: Call<AttendanceListingResponse>,
                    response: Response<AttendanceListingResponse>
                ) {

                    if (response.isSuccessful) {
                        response.body()?.let {

                            listener.onSuccess(it)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<AttendanceListingResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Precondition: classId must not be null, because the !! when the map is filled throws a
     * NullPointerException synchronously, before any request is made and without calling the
     * listener.
     */
    fun getTeacherAttendanceDetail(
        apiToken: String,
        attendenceId: Int?,
        refreshAttendence: Boolean,
        classId: String?,
        listener: IResponse<AttendanceDetailResponse, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)

        val hashMap = HashMap<String, String>().apply {
            put("api_token", apiToken)
            put("attendance_id", attendenceId.toString())
            // The flag is sent as text: true becomes "1" and false becomes "0", which tells the
            // server whether to add newly joined students to the detail.
            put("add_newly_joined", if (refreshAttendence) "1" else "0")
            put("class_id", classId!!)
        }
        attendanceInterface.getTeacherAttendanceDetail(hashMap)
            .enqueue(object : Callback<AttendanceDetailResponse> {
                override fun onResponse(
                    call: Call<AttendanceDetailResponse>,
                    response: Response<AttendanceDetailResponse>
                ) {

                    if (response.isSuccessful) {
                        response.body()?.let {

                            listener.onSuccess(it)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<AttendanceDetailResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Splits its parameters across two maps passed separately to the interface, with the token and
     * page in the first and the user id list in the second. How each map is encoded is set by the
     * interface method's annotations.
     */
    fun getDropInAttendanceDetail(
        apiToken: String,
        pageNumber: Int?,
        attendenceUsers: ArrayList<Int>,
        listener: IResponse<AttendencePagedResponse, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)

        val hashMap = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            // pageNumber may be null and is stored as null, since this map allows nullable values.
            put("page_number", pageNumber)
        }
        val hashSecond = HashMap<String, Any?>().apply {
            put("attendance_users", attendenceUsers)
        }
        attendanceInterface.getDropInAttendanceDetail(hashMap, hashSecond)
            .enqueue(object : Callback<AttendencePagedResponse> {
                override fun onResponse(
                    call: Call<AttendencePagedResponse>,
                    response: Response<AttendencePagedResponse>
                )
                {

                    if (response.isSuccessful) {
                        response.body()?.let {

                            listener.onSuccess(it)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<AttendencePagedResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * map1 carries the scalar fields, with type sent under the key status. map2 carries the lists:
     * attendance_users is always present, even when empty, while both deletion keys are added only
     * when their list has entries.
     */
    fun updateTeacherAttendance(
        apiToken: String,
        attendenceId: Int?,
        type: Int?,
        attendanceUserList: ArrayList<AttendanceUserRequest>,
        removedAttendanceUserList: ArrayList<Int>,
        removedUserList: ArrayList<Int>,
        listener: IResponse<UpdateTeacherAttendanceResponse, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)

        val map1 = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            put("attendance_id", attendenceId)
            put("status", type)
        }
        val map2 = HashMap<String, Any?>().apply {
            put("attendance_users", attendanceUserList)

            // Because of these checks, an empty removal list omits its key completely rather than
            // sending an empty array. For example, passing no removed students produces a map2
            // with only attendance_users and delete_attendance_users, or just attendance_users.
            if (removedAttendanceUserList.isNotEmpty())
                put("delete_attendance_users", removedAttendanceUserList)

            if (removedUserList.isNotEmpty())
                put("delete_attendance_students", removedUserList)
        }

        attendanceInterface.updateTeacherAttendance(map1, map2)
            .enqueue(object : Callback<UpdateTeacherAttendanceResponse> {
                override fun onResponse(
                    call: Call<UpdateTeacherAttendanceResponse>,
                    response: Response<UpdateTeacherAttendanceResponse>
                ) {

                    // Even a 2xx reply with a body reports the generic failure message when
                    // success is null or its code is anything but the exact string "200", for
                    // example "201".
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // only a success code of "200" counts as a completed update
                            if (it.success?.code == "200")
                                listener.onSuccess(it)
                            else
                                listener.onFailure("Unable to connect to server, Try Again")
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<UpdateTeacherAttendanceResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Builds a single map in which the three time values are optional: check_in, check_out and
     * make_up_time are added only when their argument is non-null, so a partial update sends just
     * the fields supplied.
     */
    fun updateStudentAttendance(
        apiToken: String,
        attendenceId: Int?,
        studentCheckInTime: String?,
        studentCheckOutTime: String?,
        makeupTime: String?,
        attendenceMark: Int?,
        listener: IResponse<UpdateStudentResponse, String>
    ) {

        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)

        val map1 = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            put("attendance_id", attendenceId)

            studentCheckInTime?.let {
                put("check_in", studentCheckInTime)
            }
            studentCheckOutTime?.let {
                put("check_out", studentCheckOutTime)
            }
            makeupTime?.let {
                put("make_up_time", makeupTime)
            }
            // Unlike the optional time fields, attendance_type is always put, so a null
            // attendenceMark is sent as an explicit null entry rather than omitted.
            put("attendance_type", attendenceMark)
        }
        attendanceInterface.updateStudentAttendance(map1)
            .enqueue(object : Callback<UpdateStudentResponse> {
                override fun onResponse(
                    call: Call<UpdateStudentResponse>,
                    response: Response<UpdateStudentResponse>
                ) {

                    if (response.isSuccessful) {
                        response.body()?.run {
                            listener.onSuccess(this)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<UpdateStudentResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    /**
     * Only class_id is conditional here: it is left out when classId is null, while user_id,
     * start_date and end_date are always put and may carry null values.
     */
    fun getStudentAttendanceReport(
        apiToken: String,
        classId: Int?,
        userId: String?,
        startTime: String?,
        endTime: String?,
        listener: IResponse<AttendanceReportData, String>
    )
    {
        val attendanceInterface =
            BaseApiManager.retrofit.create(AttendanceInterface::class.java)
        val hashMap = HashMap<String, Any?>().apply {
            put("api_token", apiToken)
            classId?.let {
            put("class_id", classId)
            }
            put("user_id", userId)
            put("start_date", startTime)
            put("end_date", endTime)
        }

        // The parsed AttendanceReportData body is passed straight to onSuccess with no check on
        // its contents, following the same success and failure split as the other non-update
        // functions.
        attendanceInterface.getStudentAttendanceReport(hashMap)
            .enqueue(object : Callback<AttendanceReportData> {
                override fun onResponse(
                    call: Call<AttendanceReportData>,
                    response: Response<AttendanceReportData>
                ) {

                    if (response.isSuccessful) {
                        response.body()?.run {
                            listener.onSuccess(this)
                        } ?: kotlin.run {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }

                    } else ApiUtils.parseResponseError(response, listener)
                }

                override fun onFailure(call: Call<AttendanceReportData>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

}

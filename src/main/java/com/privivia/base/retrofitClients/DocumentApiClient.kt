/*
 * Wraps the document, record-export, report-generation, scheduled-report and student-list
 * endpoints of DocumentInterface as asynchronous calls that report back through an IResponse
 * listener. Each method builds the service from the shared BaseApiManager.retrofit, starts one
 * request with enqueue, and returns before any reply arrives. Every callback maps the outcome the
 * same way: a successful response with a body goes to onSuccess, a non-successful HTTP status is
 * passed with the listener to ApiUtils.parseResponseError, and a transport failure becomes a fixed
 * connection message. The object keeps no state between calls, and only createDocument hands its
 * Call back so the caller can cancel it.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.enums.RecordType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.DocumentInterface
import com.privivia.base.models.CreateDocumentResponse
import com.privivia.base.models.DeleteResponse
import com.privivia.base.models.Document
import com.privivia.base.models.MultipleDocuments
import com.privivia.base.models.StudentsResponse
import com.privivia.base.models.records.ScheduleReport
import com.privivia.base.models.records.ScheduledReport
import com.privivia.base.models.records.deleteReport.DeleteRecordResponse
import com.privivia.base.models.records.generateReport.GenerateReportResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton with no fields, so methods can be called in any order and from several places at once
 * without sharing anything but the Retrofit instance.
 */
object DocumentApiClient {
    fun getDocumentsList(
        apiToken: String,
        userId: String,
        pageNumber: Int,
        listener: IResponse<MultipleDocuments, String>
    ) {
        // The service proxy is created again on each call rather than cached; it is used once and
        // then dropped.
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // pageNumber is passed through unchanged, so paging and its first index are set by the
        // caller and the server.
        apiClient.getDocumentsList(
            apiToken,
            userId,
            pageNumber
        ).enqueue(object : Callback<MultipleDocuments> {
            override fun onResponse(
                call: Call<MultipleDocuments>,
                response: Response<MultipleDocuments>
            ) {
                if (response.isSuccessful) {
                    // A 2xx reply with no body (such as 204) is reported as a connection failure,
                    // not a success.
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    // The error response and this same listener go to ApiUtils.parseResponseError,
                    // so what the listener hears for a 4xx or 5xx status is decided there, not
                    // here.
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<MultipleDocuments>, t: Throwable) {
                // The throwable is discarded, so a timeout, a DNS failure and a body that cannot
                // be parsed all reach the listener as the same message.
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Returns the Call it has already enqueued, so a screen can call cancel on it to stop an
     * upload; Retrofit then reports the cancel through onFailure below.
     */
    fun createDocument(
        apiToken: String,
        userId: String,
        name: String,
        document: String,
        extension: String,
        documentList: ArrayList<Document>,
        listener: IResponse<CreateDocumentResponse, String>
    ): Call<CreateDocumentResponse> {
        // The request body is one map with the keys api_token, user_id, name and documents; the
        // Document list goes in as the object itself and is turned into the wire format by
        // whatever converter the Retrofit instance uses.
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        params["user_id"] = userId
        params["name"] = name
        params["documents"] = documentList

        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        val call: Call<CreateDocumentResponse> = apiClient.createDocument(params)
        call.enqueue(object : Callback<CreateDocumentResponse> {
            override fun onResponse(
                call: Call<CreateDocumentResponse>,
                response: Response<CreateDocumentResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else
                    ApiUtils.parseResponseError(response, listener)
            }

            // isCanceled is tested first. Any other failure gets the connection message.
            override fun onFailure(call: Call<CreateDocumentResponse>, t: Throwable) {
                if (call.isCanceled)
                    listener.onFailure("Uploading has been canceled.")
                else
                    listener.onFailure("Unable to connect to server, Try Again")
            }
        })
        // The returned Call has already been started; calling enqueue or execute on it again makes
        // Retrofit throw IllegalStateException, so callers should only cancel it or check its
        // state.
        return call
    }

    /**
     * The reply is read as an untyped map, so callers must look up keys and cast values
     * themselves; an empty JSON object still counts as a success because the body is not null.
     */
    fun deleteDocument(
        apiToken: String,
        documentId: String,
        listener: IResponse<HashMap<String, Any>, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        apiClient.deleteDocument(
            apiToken,
            documentId
        ).enqueue(object : Callback<HashMap<String, Any>> {
            override fun onResponse(
                call: Call<HashMap<String, Any>>,
                response: Response<HashMap<String, Any>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Sends the same filters as downloadRecords but through the export endpoints, and picks one of
     * two endpoints depending on whether both optional formatting values are present.
     */
    fun exportRecords(
        apiToken: String,
        userId: String,
        recordType: RecordType,
        classId: String?,
        startDate: String?,
        endDate: String?,
        attendanceFilterType: Int?,
        listener: IResponse<HashMap<String, Any>, String>,
        timeFormat: Int? = null,
        reportType: Int? = null
    ) {
        // The if expression yields a Call that is enqueued at once. The four-argument form is used
        // unless both timeFormat and reportType are set; for example, timeFormat = 1 with
        // reportType = null still takes the first endpoint, and the 1 is not sent.
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        (if (timeFormat == null || reportType == null) {
            // Only recordType.type, the string form of the enum, is sent, not the enum itself.
            apiClient.exportRecords(
                apiToken,
                userId,
                classId,
                startDate,
                endDate,
                recordType.type,
                attendanceFilterType.toString()
            )
        } else {
            // Reached only when both timeFormat and reportType are non-null, so they can be passed
            // as plain values here.
            apiClient.exportRecordsWithReportAndFormatType(
                apiToken,
                userId,
                classId,
                startDate,
                endDate,
                recordType.type,
                attendanceFilterType.toString(),
                timeFormat,
                reportType
            )
        }).enqueue(object : Callback<HashMap<String, Any>> {
            override fun onResponse(
                call: Call<HashMap<String, Any>>,
                response: Response<HashMap<String, Any>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Starts report generation for one record type and returns a GenerateReportResponse. udId is
     * sent with every type, while attendanceFilterType, formatType and reportType are used only by
     * the attendance request.
     */
    fun downloadRecords(
        apiToken: String,
        udId: String,
        userId: String,
        recordType: RecordType,
        classId: String?,
        startDate: String?,
        endDate: String?,
        attendanceFilterType: Int?,
        listener: IResponse<GenerateReportResponse, String>,
        formatType: Int? = null,
        reportType: Int? = null,
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // The match compares recordType.type values, not enum entries. For example, ASSESSMENT
        // goes to generateAssessmentRecords, and every type other than the three listed,
        // attendance included, goes to the else branch.
        val call: Call<GenerateReportResponse> = when (recordType.type) {
            RecordType.ANNOUNCEMENT.type -> {
                // The announcement request takes only the token, user, class, date range and udId;
                // any filter or format arguments given to this method are ignored for this type.
                apiClient.generateAnnouncementRecords(
                    apiToken,
                    userId,
                    classId,
                    startDate,
                    endDate,
                    udId
                )
            }

            RecordType.PARTICIPANT.type -> {
                // The participant request takes the same six arguments as the announcement one,
                // with no filter or format values.
                apiClient.generateParticipantRecords(
                    apiToken,
                    userId,
                    classId,
                    startDate,
                    endDate,
                    udId
                )
            }

            RecordType.ASSESSMENT.type -> {
                // The assessment request also takes those six arguments and ignores the
                // attendance-only parameters.
                apiClient.generateAssessmentRecords(
                    apiToken,
                    userId,
                    classId,
                    startDate,
                    endDate,
                    udId
                )
            }

            else -> {
                // Unlike exportRecords, this branch has a single endpoint and passes formatType
                // and reportType as they are, even when one or both are null.
                apiClient.generateAttendanceRecords(
                    apiToken,
                    userId,
                    classId,
                    startDate,
                    endDate,
                    attendanceFilterType.toString(),
                    udId,
                    formatType,
                    reportType,
                )
            }
        }
        // All four branches share this callback, so the success and failure handling is the same
        // whatever type was requested.
        call.enqueue(object : Callback<GenerateReportResponse> {
            override fun onResponse(
                call: Call<GenerateReportResponse>,
                response: Response<GenerateReportResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<GenerateReportResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }


    /**
     * Asks the server, through deleteRecordsExist, to remove a generated record file identified by
     * its path, such as one returned after downloadRecords.
     */
    fun deleteRecord(
        apiToken: String,
        filePath: String,
        listener: IResponse<DeleteRecordResponse, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // filePath is passed as the caller gives it; this method does not build it from the record
        // type or dates.
        apiClient.deleteRecordsExist(
            apiToken,
            filePath
        ).enqueue(object : Callback<DeleteRecordResponse> {
            override fun onResponse(
                call: Call<DeleteRecordResponse>,
                response: Response<DeleteRecordResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<DeleteRecordResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * The caller builds the whole request body, token included, and values may be null; the map is
     * passed on without checks or added keys.
     */
    fun createScheduleReport(
        scheduleReport: HashMap<String, Any?>,
        listener: IResponse<ScheduleReport, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        apiClient.createScheduleReport(
            scheduleReport
        ).enqueue(object : Callback<ScheduleReport> {
            override fun onResponse(
                call: Call<ScheduleReport>,
                response: Response<ScheduleReport>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<ScheduleReport>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Takes the same map shape and returns the same ScheduleReport type as createScheduleReport.
     */
    fun editScheduleReport(
        scheduleReport: HashMap<String, Any?>,
        listener: IResponse<ScheduleReport, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // Issues the same createScheduleReport request as the method above, so this method and
        // createScheduleReport send identical requests for the same map.
        apiClient.createScheduleReport(
            scheduleReport
        ).enqueue(object : Callback<ScheduleReport> {
            override fun onResponse(
                call: Call<ScheduleReport>,
                response: Response<ScheduleReport>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<ScheduleReport>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Returns one page of scheduled reports for the user as a ScheduledReport.
     */
    fun getScheduleReportList(
        apiToken: String,
        userId: String,
        pageNumber: Int,
        listener: IResponse<ScheduledReport, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // The strings "start_date" and "asc" are fixed here, so every page request sends them and
        // only the token, user and page number come from the caller.
        apiClient.getScheduleReport(
            apiToken,
            userId,
            "start_date",
            "asc",
            pageNumber
        ).enqueue(object : Callback<ScheduledReport> {
            override fun onResponse(
                call: Call<ScheduledReport>,
                response: Response<ScheduledReport>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }
            override fun onFailure(call: Call<ScheduledReport>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Paged overload. It has the same name and return type as the two-argument form below, and the
     * listener position tells them apart.
     */
    fun getStudentForReports(
        apiToken: String,
        classId: String,
        pageNumber: Int,
        listener: IResponse<StudentsResponse, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // Sends pageNumber as a third argument; the unpaged overload calls
        // getStudentListForReports without it.
        apiClient.getStudentListForReports(
            apiToken,
            classId,
            pageNumber,
        ).enqueue(object : Callback<StudentsResponse> {
            override fun onResponse(
                call: Call<StudentsResponse>,
                response: Response<StudentsResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<StudentsResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Unpaged overload. It calls the service without a page number, so how many students come back
     * is left to the server.
     */
    fun getStudentForReports(
        apiToken: String,
        classId: String,
        listener: IResponse<StudentsResponse, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        apiClient.getStudentListForReports(
            apiToken,
            classId
        ).enqueue(object : Callback<StudentsResponse> {
            override fun onResponse(
                call: Call<StudentsResponse>,
                response: Response<StudentsResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<StudentsResponse>, t: Throwable) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }

    /**
     * Deletes one scheduled report by id. The reply is a DeleteResponse, not the untyped map that
     * deleteDocument returns.
     */
    fun deleteScheduleReport(
        apiToken: String,
        id: String,
        listener: IResponse<DeleteResponse, String>
    ) {
        val apiClient = BaseApiManager.retrofit.create(DocumentInterface::class.java)
        // The id string is passed straight through, so the caller must supply the server's id for
        // the report.
        apiClient.deleteScheduleReports(apiToken, id).enqueue(object :
            Callback<DeleteResponse> {
            override fun onResponse(
                call: Call<DeleteResponse>,
                response: Response<DeleteResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure("Unable to connect to server, Try Again")
                    }
                } else {
                    ApiUtils.parseResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<DeleteResponse>, t: Throwable) {
                // As in the other methods, a cancel or network error here reaches the listener
                // only as the generic connection message.
                listener.onFailure("Unable to connect to server, Try Again")
            }
        })
    }
}

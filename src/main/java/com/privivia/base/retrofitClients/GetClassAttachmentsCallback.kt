/*
 * Passes one page of class attachments from the list request to an IResponse listener, or a string
 * message when the request does not yield a usable page.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classFiles.ClassAttachmentResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClassAttachmentsCallback(private val listener: IResponse<ClassAttachmentResponse, String>) :
        Callback<ClassAttachmentResponse> {
    override fun onResponse(call: Call<ClassAttachmentResponse>, response: Response<ClassAttachmentResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                listener.onSuccess(body)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // The error body is read once with string(); underscores are removed before ApiUtils
            // pulls out a message, and any exception, including a missing body, yields the generic
            // text.
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (ex: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<ClassAttachmentResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

/*
 * Delivers the outcome of the attachment delete request to an IResponse listener as either a
 * DeleteClassAttachmentResponse or a string message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classFiles.DeleteClassAttachmentResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteClassFileCallback(private val listener: IResponse<DeleteClassAttachmentResponse, String>) :
        Callback<DeleteClassAttachmentResponse> {
    override fun onResponse(call: Call<DeleteClassAttachmentResponse>, response: Response<DeleteClassAttachmentResponse>) {
        // Only a 2xx code with a non-null body counts as success; every other case below reports a
        // string through onFailure.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                listener.onSuccess(body)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            try {
                listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")))
            } catch (ex: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    /**
     * Retrofit calls this for transport problems such as no connection or a timeout; the Throwable
     * is dropped and the user gets the generic retry text.
     */
    override fun onFailure(call: Call<DeleteClassAttachmentResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

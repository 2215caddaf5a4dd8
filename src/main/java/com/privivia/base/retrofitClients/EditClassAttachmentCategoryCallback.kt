/*
 * Wraps the rename-category request so its result reaches an IResponse listener as a
 * ClassResourceCategoryResponse on success or as a display message otherwise.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classFiles.ClassResourceCategoryResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditClassAttachmentCategoryCallback(private val listener: IResponse<ClassResourceCategoryResponse, String>) :
        Callback<ClassResourceCategoryResponse> {
    override fun onResponse(
        call: Call<ClassResourceCategoryResponse>,
        response: Response<ClassResourceCategoryResponse>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx reply whose body is empty, such as 204, is treated as a failure rather than
            // passing null on.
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
     * No HTTP reply arrived, so there is no server message to show; the cause in t is not passed
     * on.
     */
    override fun onFailure(call: Call<ClassResourceCategoryResponse>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

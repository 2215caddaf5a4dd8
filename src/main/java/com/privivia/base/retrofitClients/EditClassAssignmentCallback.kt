/*
 * Relays the answer to editing a class assignment to an IResponse listener:
 * EditClassAssignmentResponse on a 2xx reply with a body, otherwise a failure text.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.EditClassAssignmentResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditClassAssignmentCallback(private val listener: IResponse<EditClassAssignmentResponse, String>) : Callback<EditClassAssignmentResponse> {

  override fun onResponse(call: Call<EditClassAssignmentResponse>, response: Response<EditClassAssignmentResponse>) {
    // Status and body are checked in that order; an error reply's body is never read here, as
    // body() is null for non-2xx replies.
    if (response.isSuccessful) {
      val result = response.body()
      if (result != null) {
        listener.onSuccess(result)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<EditClassAssignmentResponse>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

/*
 * Passes a SubmittedAssignmentsModel from Retrofit to an IResponse listener when the body is
 * present; statuses outside 2xx go to ApiUtils.parseResponseError, and a null body or a failed
 * call both produce the fixed retry message.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.SubmittedAssignmentsModel
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmittedAssignmentsCallback(private val listener: IResponse<SubmittedAssignmentsModel, String>) : Callback<SubmittedAssignmentsModel> {

  override fun onResponse(call: Call<SubmittedAssignmentsModel>, response: Response<SubmittedAssignmentsModel>) {
    if (response.isSuccessful) {
      val result = response.body()
      // The model is forwarded unchecked; only a null body, as Retrofit gives for a 204, is turned
      // into a failure.
      if (result != null) {
        listener.onSuccess(result)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<SubmittedAssignmentsModel>, t: Throwable) {
    // Network and parsing exceptions end here with their detail dropped.
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

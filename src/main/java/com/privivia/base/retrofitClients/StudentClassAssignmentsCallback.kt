/*
 * Passes an AssignmentListingResponse from Retrofit to an IResponse listener unchanged when the
 * body is present; a missing body and a failed call both yield the fixed retry message, and error
 * statuses go to ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.AssignmentListingResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentClassAssignmentsCallback(private val listener: IResponse<AssignmentListingResponse, String>) : Callback<AssignmentListingResponse> {

  override fun onResponse(call: Call<AssignmentListingResponse>, response: Response<AssignmentListingResponse>) {
    if (response.isSuccessful) {
      val result = response.body()
      // The listing's contents are not checked; only a null body is rejected.
      if (result != null) {
        listener.onSuccess(result)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<AssignmentListingResponse>, t: Throwable) {
    // Retrofit calls this for network errors or body-parsing exceptions; the Throwable is not
    // passed on.
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

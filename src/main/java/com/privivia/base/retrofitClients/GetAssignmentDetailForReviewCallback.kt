/*
 * Hands the reply to one Retrofit request for an AssignmentReviewModel to the listener: a 2xx body
 * to onSuccess, other outcomes as failure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.AssignmentReviewModel
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAssignmentDetailForReviewCallback(private val listener: IResponse<AssignmentReviewModel, String>) : Callback<AssignmentReviewModel> {

  override fun onResponse(call: Call<AssignmentReviewModel>, response: Response<AssignmentReviewModel>) {
    if (response.isSuccessful) {
      val result = response.body()
      if (result != null) {
        listener.onSuccess(result)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      // Statuses outside 200–299 skip the body check entirely, and the raw response goes to
      // ApiUtils.parseResponseError together with the listener.
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<AssignmentReviewModel>, t: Throwable) {
    // The Throwable is dropped, so a timeout, an offline device and an unreadable body all show
    // the same fixed text.
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

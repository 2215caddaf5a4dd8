/*
 * Routes one Retrofit reply carrying AssignmentTopicResponse to the listener: a 2xx body to
 * onSuccess, and the rest to the failure paths.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.topics.AssignmentTopicResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClassTopicsCallback(private val listener: IResponse<AssignmentTopicResponse, String>) : Callback<AssignmentTopicResponse> {

  override fun onResponse(call: Call<AssignmentTopicResponse>, response: Response<AssignmentTopicResponse>) {
    if (response.isSuccessful) {
      val result = response.body()
      if (result != null) {
        listener.onSuccess(result)
      } else {
        // A 2xx such as a 204 with no body ends here, with the same text that onFailure gives for
        // a lost connection.
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      // Any non-2xx status goes to ApiUtils.parseResponseError with the listener, without the body
      // check above.
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<AssignmentTopicResponse>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

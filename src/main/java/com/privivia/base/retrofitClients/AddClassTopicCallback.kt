/*
 * Relays the answer to creating an assignment topic to an IResponse listener: the stored topic on
 * success, otherwise a text for onFailure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.topics.CreateTopicResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddClassTopicCallback(private val listener: IResponse<CreateTopicResponse, String>) : Callback<CreateTopicResponse> {

  override fun onResponse(call: Call<CreateTopicResponse>, response: Response<CreateTopicResponse>) {
    if (response.isSuccessful) {
      val result = response.body()
      // A 2xx reply may carry no body, as a 204 does, so it is reported as a failure instead of
      // passing null on.
      if (result != null) {
        listener.onSuccess(result)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<CreateTopicResponse>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

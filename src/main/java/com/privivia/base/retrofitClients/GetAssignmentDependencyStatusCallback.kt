/*
 * Turns the result of one Retrofit call for a DependencyStatus into a listener call: a 2xx body
 * goes to onSuccess, and everything else goes to the failure side.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DependencyStatus
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAssignmentDependencyStatusCallback(private val listener: IResponse<DependencyStatus, String>) : Callback<DependencyStatus> {

  override fun onResponse(call: Call<DependencyStatus>, response: Response<DependencyStatus>) {
    if (response.isSuccessful) {
      val result = response.body()
      if (result != null) {
        listener.onSuccess(result)
      } else {
        // A 2xx with no body, such as a 204, gets the same text as a lost connection, so callers
        // cannot tell the two apart.
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<DependencyStatus>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

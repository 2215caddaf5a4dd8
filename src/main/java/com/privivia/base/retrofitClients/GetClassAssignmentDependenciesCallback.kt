/*
 * Relays one Retrofit reply carrying AssignmentDependenciesResponse to the listener, with the body
 * as success and any error status or transport failure as failure.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import unnamed.AssignmentDependenciesResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClassAssignmentDependenciesCallback(private val listener: IResponse<AssignmentDependenciesResponse, String>) : Callback<AssignmentDependenciesResponse> {

  override fun onResponse(call: Call<AssignmentDependenciesResponse>, response: Response<AssignmentDependenciesResponse>) {
    if (response.isSuccessful) {
      val result = response.body()
      if (result != null) {
        listener.onSuccess(result)
      } else {
        // Reached only for a 2xx status with an empty body; the message given matches the
        // network-failure one in onFailure below.
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<AssignmentDependenciesResponse>, t: Throwable) {
    // Retrofit calls this instead of onResponse when no HTTP reply could be used, such as a
    // timeout or a body the converter could not read.
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

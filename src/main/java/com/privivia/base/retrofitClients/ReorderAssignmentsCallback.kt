/*
 * Delivers the Success result of a Retrofit call to an IResponse listener, passing any non-null
 * body unchanged and a fixed retry message when the body is absent or the call fails.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.attendance.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReorderAssignmentsCallback(private val listener: IResponse<Success, String>) : Callback<Success> {

  override fun onResponse(call: Call<Success>, response: Response<Success>) {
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

  /**
   * Retrofit calls this for network errors or exceptions while building the request or parsing the
   * body; the Throwable is discarded.
   */
  override fun onFailure(call: Call<Success>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

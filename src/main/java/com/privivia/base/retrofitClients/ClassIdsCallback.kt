/*
 * Turns a Retrofit response carrying a list of integer ids into calls on an IResponse listener,
 * passing the list on success and a fixed retry message when the body is missing or the request
 * fails.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassIdsCallback(private val listener: IResponse<ArrayList<Int>, String>) : Callback<ArrayList<Int>> {

  override fun onResponse(call: Call<ArrayList<Int>>, response: Response<ArrayList<Int>>) {
    if (response.isSuccessful) {
      val classIds = response.body()
      // Only a null body is rejected here; an empty list still reaches onSuccess.
      if (classIds != null) {
        listener.onSuccess(classIds)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      // Statuses outside 2xx are handed, with the listener, to ApiUtils.parseResponseError.
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<ArrayList<Int>>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

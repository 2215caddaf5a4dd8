/*
 * Hands a Retrofit Classes response to an IResponse listener, accepting it only when its
 * classesList is non-null, and sends error statuses to ApiUtils.parseResponseError.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Classes
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassesCallback(private val listener: IResponse<Classes, String>) : Callback<Classes> {

  override fun onResponse(call: Call<Classes>, response: Response<Classes>) {
    if (response.isSuccessful) {
      val classes = response.body()
      // The safe call lets a null body and a null classesList both fall through to the retry
      // message; an empty list still succeeds.
      if (classes?.classesList != null) {
        listener.onSuccess(classes)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<Classes>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

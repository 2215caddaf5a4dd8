/*
 * Adapts a Retrofit response with a string-keyed map body to an IResponse listener that expects a
 * string on success.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestClassCallback(private val listener: IResponse<String, String>) : Callback<HashMap<String, Any>> {

  override fun onResponse(call: Call<HashMap<String, Any>>, response: Response<HashMap<String, Any>>) {
    if (response.isSuccessful) {
      val res = response.body()
      if (res != null) {
        // The whole map is passed as its toString text, so {"id":7} arrives as "{id=7}" and
        // callers must parse it back if they need a field.
        listener.onSuccess(res.toString())
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
    // A network failure yields the same message as a null body.
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

/*
 * Reports a ClassModel fetched through Retrofit to an IResponse listener, treating a model as
 * valid only when it carries an id.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassModelCallback(private val listener: IResponse<ClassModel, String>) : Callback<ClassModel> {

  override fun onResponse(call: Call<ClassModel>, response: Response<ClassModel>) {
    if (response.isSuccessful) {
      val classModel = response.body()
      // A 2xx body without an id gets the same retry message as a network failure, so the listener
      // cannot tell the two apart.
      if (classModel != null && classModel.id != null) {
        listener.onSuccess(classModel)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(response, listener)
    }
  }

  /**
   * Retrofit calls this for network errors or exceptions while building the request or reading the
   * body; the Throwable is dropped.
   */
  override fun onFailure(call: Call<ClassModel>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

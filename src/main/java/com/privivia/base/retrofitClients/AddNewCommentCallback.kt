/*
 * Passes the CommentsModel from a 2xx reply to an IResponse listener, and reports empty replies,
 * error replies and transport failures as failures.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.CommentsModel
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddNewCommentCallback(private val listener: IResponse<CommentsModel, String>) : Callback<CommentsModel> {

  override fun onResponse(call: Call<CommentsModel>, response: Response<CommentsModel>) {
    if (response.isSuccessful) {
      val result = response.body()
      if (result != null) {
        listener.onSuccess(result)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      // For a non-2xx reply the failure text comes from ApiUtils, not from this class, so error
      // wording is changed there.
      ApiUtils.parseResponseError(response, listener)
    }
  }

  override fun onFailure(call: Call<CommentsModel>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

/*
 * Reports a join-by-code attempt to an IResponseWithExtra listener: success passes the returned
 * ClassModel, while every failure also passes classCode so the caller knows which code failed.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JoinClassCallback(private val listener: IResponseWithExtra<ClassModel, String>, private val classCode: String) : Callback<ClassModel> {

  override fun onResponse(call: Call<ClassModel>, response: Response<ClassModel>) {
    if (response.isSuccessful) {
      val classModel = response.body()
      if (classModel != null && classModel.id != null) {
        listener.onSuccess(classModel)
      } else {
        listener.onFailure("Unable to connect to server, Try Again", classCode)
      }
    } else {
      if (response.code() == AppConstants.ERROR_CODE_401) {
        // A 401 reaches the listener as the literal "401" rather than a parsed message, and the
        // method stops here.
        listener.onFailure("401", classCode)
        return
      }
      try {
        // Underscores are removed before ApiUtils.getErrorString reads the body, so "class_code"
        // becomes "classcode"; a null error body throws on the !! and lands in the catch below.
        listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!.string().replace("_", "")), classCode)
      } catch (e: Exception) {
        listener.onFailure("Unable to connect to server, Try Again", classCode)
      }
    }
  }

  override fun onFailure(call: Call<ClassModel>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again", classCode)
  }

}

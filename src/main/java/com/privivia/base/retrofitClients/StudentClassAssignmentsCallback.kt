package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.classAssignment.AssignmentListingResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentClassAssignmentsCallback(private val listener: IResponse<AssignmentListingResponse, String>) : Callback<AssignmentListingResponse> {

  override fun onResponse(call: Call<AssignmentListingResponse>, listingResponse: Response<AssignmentListingResponse>) {
    if (listingResponse.isSuccessful) {
      val attendance = listingResponse.body()
      if (attendance != null) {
        listener.onSuccess(attendance)
      } else {
        listener.onFailure("Unable to connect to server, Try Again")
      }
    } else {
      ApiUtils.parseResponseError(listingResponse, listener)
    }
  }

  override fun onFailure(call: Call<AssignmentListingResponse>, t: Throwable) {
    listener.onFailure("Unable to connect to server, Try Again")
  }

}

/*
 * Fetches the announcement banner list through Retrofit and reports the outcome to an IResponse
 * listener. Each call builds a fresh AnnouncementBannerInterface from BaseApiManager.retrofit and
 * enqueues the request, so the result arrives later through the callback rather than as a return
 * value.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.AnnouncementBannerInterface
import com.privivia.base.models.banner.BannerAnnouncementResponse
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AnnouncementBannerClient {
    fun getAnnouncementList(apiToke: String?,listener: IResponse<BannerAnnouncementResponse,String>) {
        val retrofitBuilderObj = BaseApiManager.retrofit.create(AnnouncementBannerInterface::class.java)
        retrofitBuilderObj.getHomePageInfo(apiToke).enqueue(object :
            Callback<BannerAnnouncementResponse> {
            override fun onFailure(call: Call<BannerAnnouncementResponse>, t: Throwable) {
                // Any transport error is replaced by a fixed message, and the Throwable is not
                // passed on.
                listener.onFailure("Unable to connect to server, Try Again")
            }

            override fun onResponse(
                call: Call<BannerAnnouncementResponse>,
                response: Response<BannerAnnouncementResponse>
            ) {
                if (response.isSuccessful) {

                    val responseResult = response.body()
                    // A successful status with an empty body is reported as a failure with the
                    // same fixed message.
                    if(responseResult!=null)
                        listener.onSuccess(responseResult)
                    else
                        listener.onFailure("Unable to connect to server, Try Again")
                } else {
                    // Responses without a 2xx status go to ApiUtils.parseResponseError, which is
                    // handed the listener to report through.
                    ApiUtils.parseResponseError(response,listener)
                }
            }
        })
    }
}

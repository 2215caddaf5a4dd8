/*
 * Declares the Retrofit GET that fetches homepage banner data; when apiToken is null, the
 * api_token parameter is left out of the URL.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.banner.BannerAnnouncementResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AnnouncementBannerInterface {
    @GET("/api/get-homepage-data")
    fun getHomePageInfo(@Query("api_token") apiToken:String?): Call<BannerAnnouncementResponse>
}

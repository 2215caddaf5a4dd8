/*
 * Builds and caches up to three Retrofit clients, one per host: AppTenantData.url over https,
 * ApiUtils.baseUrl and AppTenantData.essentialEdUrl. Each client is created on first access with
 * its own OkHttp client, a 100-second connect and read timeout, and the header interceptor from
 * createHttpClient. The first two add a body logger as an application interceptor; the essential
 * client adds one as a network interceptor. Once built, a client keeps its base URL; only the base
 * client can be dropped, through clearRetrofit, so a tenant URL change needs that call before the
 * next access.
 */
package com.privivia.base.baseClasses

import com.privivia.base.App
import com.privivia.base.apis.AppTenantData
import com.privivia.base.utils.ApiUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.SessionUtil
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BaseApiManager {
    private const val TAG = "ServiceGenerator"
    private var baseRetrofit: Retrofit? = null
    private var tenantRetrofit: Retrofit? = null
    private var essentialRetrofit: Retrofit? = null
    /**
     * Timeout length in seconds, used for both connect and read timeouts.
     */
    private const val TIME: Long = 100


    val retrofit: Retrofit
        get() {
            // Computed on every access, but used only when the cache is empty.
            val baseUrl = "https://" + AppTenantData.url
            if (baseRetrofit == null) {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BODY
                logging.redactHeader("Authorization")
                val httpClient = createHttpClient(true)
                // Added after the header interceptor, so the logged request already carries the
                // added headers, with Authorization hidden.
                httpClient.addInterceptor(logging)
                baseRetrofit = getRetrofitObject(
                    baseUrl,
                    httpClient.connectTimeout(TIME, TimeUnit.SECONDS)
                        .readTimeout(TIME, TimeUnit.SECONDS).build()
                )
            }
            return baseRetrofit!!
        }

    /**
     * Gives Java callers a method named retrofitClient that returns the same cached instance as
     * the property.
     */
    @JvmName("retrofitClient")
    fun getRetrofit(): Retrofit = retrofit

    fun getTenantRetrofit(): Retrofit {
        if (tenantRetrofit == null) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            logging.redactHeader("Authorization")
            // The false flag means a USER_UN_AUTHORIZED response from this host never triggers a
            // logout.
            val httpClient = createHttpClient(false)
            httpClient.addInterceptor(logging)
            tenantRetrofit = getRetrofitObject(
                ApiUtils.baseUrl,
                httpClient.connectTimeout(TIME, TimeUnit.SECONDS)
                    .readTimeout(TIME, TimeUnit.SECONDS).build()
            )
        }
        return tenantRetrofit!!
    }

    val essentialEdRetrofit: Retrofit
        get() {
            if (essentialRetrofit == null) {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BODY
                // Logs at network level through the shared interceptor field, which redacts
                // Authorization, so it sees headers as sent on the wire.
                val httpClient = createHttpClient(false)
                    .addNetworkInterceptor(interceptor)
                essentialRetrofit = getRetrofitObject(
                    AppTenantData.essentialEdUrl,
                    httpClient.connectTimeout(TIME, TimeUnit.SECONDS)
                        .readTimeout(TIME, TimeUnit.SECONDS).build()
                )
            }
            return essentialRetrofit!!
        }

    private fun getRetrofitObject(baseUrl: String, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)

            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation().create()
                )
            )
            .build()
    }

    // Adds client, version and auth headers; a 423 response logs the user out when checkUnAuthorize is set
    private fun createHttpClient(checkUnAuthorize: Boolean): OkHttpClient.Builder {
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor { chain: Interceptor.Chain ->
            val original = chain.request()
            val requestBuilder = original.newBuilder()
                .addHeader(AppConstants.CLIENT, AppConstants.ANDROID)
                .addHeader(AppConstants.APP_VERSION, "2.44.5")
                .addHeader(AppConstants.API_VERSION_KEY, AppConstants.API_VERSION)
            // The user is read from shared preferences on every request, so a new token applies
            // without rebuilding the client.
            val user = AppSharedPreference.getUser(
                App.appContext
            )
            requestBuilder.addHeader("Authorization", "Bearer " + user?.apiToken)
            val request = requestBuilder.build()
            val response = chain.proceed(request)
            // The response is still passed back to the caller after logout is triggered.
            if (response.code == AppConstants.USER_UN_AUTHORIZED) {
                if (checkUnAuthorize)
                    SessionUtil.instance.logoutUser()
            }
            response
        }
        httpClient.build()
        // Returns the builder rather than the client, so callers can add logging and timeouts
        // before their own build.
        return httpClient
    }

    private val interceptor =HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        redactHeader("Authorization")
    }

    /**
     * Null-safe; cancelling an enqueued call makes its callback's onFailure run.
     */
    fun cancelCall(call: Call<*>?) {
        call?.cancel()
    }

    /**
     * Only the base client is dropped; the next retrofit access rebuilds it from the current
     * AppTenantData.url, while the other two keep their instances.
     */
    fun clearRetrofit() {
        baseRetrofit = null
    }
}

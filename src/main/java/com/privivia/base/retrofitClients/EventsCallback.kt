/*
 * Forwards the outcome of a calendar events request to an IResponse listener. onResponse separates
 * a usable 2xx body from an empty or error reply. onFailure covers calls that never got a
 * response.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.CalendarEvents
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventsCallback(private val listener: IResponse<CalendarEvents, String>) : Callback<CalendarEvents> {
    override fun onResponse(call: Call<CalendarEvents>, response: Response<CalendarEvents>) {

        if (response.isSuccessful) {
            if (response.body() != null) {
                listener.onSuccess(response.body()!!)
            } else {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            // errorBody().string() reads and consumes the body stream, so it is read only once
            // here. Any exception from reading it or from getErrorString falls back to the generic
            // text.
            try {
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    override fun onFailure(call: Call<CalendarEvents>, t: Throwable) {
        listener.onFailure("Unable to connect to server, Try Again")
    }
}

/*
 * Turns the "download_record" Boolean extra of a broadcast into a success or failure callback on
 * every registered listener. onReceive stores the flag and then walks the listener list, so a
 * listener added after a broadcast hears nothing until the next one arrives.
 */
package com.privivia.base.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class DownloadReportStateReceiver : BroadcastReceiver() {
    interface DownloadReportReceiverListener {
        fun downloadRecordSuccessfully()
        fun downloadRecordFailed()
    }

    private val listeners = mutableListOf<DownloadReportReceiverListener>()
    private var isDownloadSuccessfully = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent, or an intent without extras, ends here and no listener is
        // notified.
        if (intent == null || intent.extras == null || context == null)
            return

        val extras = intent.extras
        // A missing extra reads as null, which is not equal to true, so it is reported as a
        // failure.
        isDownloadSuccessfully = (extras?.get("download_record") as Boolean?) == true

        notifyStateToAll()
    }

    private fun notifyStateToAll() {
        listeners.forEach { listener ->
            notifyState(listener)
        }
    }

    private fun notifyState(listener: DownloadReportReceiverListener) {

        if(isDownloadSuccessfully){
            listener.downloadRecordSuccessfully()

        }else{
            listener.downloadRecordFailed()
        }

    }

    open fun addListener(l: DownloadReportReceiverListener) {
        listeners.add(l)
    }

    open fun removeListener(l: DownloadReportReceiverListener) {
        listeners.remove(l)
    }
}

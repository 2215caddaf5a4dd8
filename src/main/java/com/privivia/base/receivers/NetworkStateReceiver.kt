/*
 * Reports connectivity to registered listeners. On each broadcast, onReceive asks
 * ConnectivityManager for the active network, stores whether it is connected, and calls
 * networkAvailable or networkUnavailable on each listener.
 */
package com.privivia.base.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

open class NetworkStateReceiver : BroadcastReceiver() {
    interface NetworkStateReceiverListener {
        fun networkAvailable()
        fun networkUnavailable()
    }

    private val listeners = mutableListOf<NetworkStateReceiverListener>()
    private var connected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // The extras are only checked for presence; the connection state itself comes from the
        // system service below.
        if (intent == null || intent.extras == null || context == null)
            return

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = connectivityManager.activeNetworkInfo
        // Having no active network counts the same as having one that is not connected.
        connected = activeNetInfo != null && activeNetInfo.isConnected

        notifyStateToAll()
    }

    private fun notifyStateToAll() {
        listeners.forEach { listener ->
            notifyState(listener)
        }
    }

    private fun notifyState(listener: NetworkStateReceiverListener) {

        if (connected) {
            listener.networkAvailable()
        } else {
            listener.networkUnavailable()
        }
    }

    open fun addListener(l: NetworkStateReceiverListener) {
        listeners.add(l)
        // A new listener is told the last stored state at once. Before any broadcast that state is
        // false, so the listener first hears networkUnavailable.
        notifyState(l)
    }

    open fun removeListener(l: NetworkStateReceiverListener) {
        listeners.remove(l)
    }
}

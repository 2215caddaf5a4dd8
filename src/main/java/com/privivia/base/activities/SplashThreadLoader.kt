/*
 * Asks for the thread's class by a non-null uuid using the active user's API token. The reply goes
 * to the splash activity's thread-detail listener.
 */
package com.privivia.base.activities

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.retrofitClients.MiscApiClient

class SplashThreadLoader(private val uuid: String, private val activity: SplashActivity) {
    fun load() {
        MiscApiClient.getThreadClass(
                BaseActivity.activeUser!!.apiToken!!, uuid, activity.threadDetailListener
        )
    }
}

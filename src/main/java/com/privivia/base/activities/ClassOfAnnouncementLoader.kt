/*
 * Asks for the thread's class by uuid using the active user's API token. The splash activity's
 * thread-detail listener gets the reply.
 */
package com.privivia.base.activities

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.retrofitClients.MiscApiClient

class ClassOfAnnouncementLoader(private val uuid: String?, private val activity: SplashActivity) {
    fun load() {
        // Throws if no user, token or uuid is set.
        MiscApiClient.getThreadClass(
                BaseActivity.activeUser!!.apiToken!!, uuid!!, activity.threadDetailListener
        )
    }
}

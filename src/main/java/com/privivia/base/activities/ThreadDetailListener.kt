/*
 * Handles the SMS thread detail reply for the splash activity. Success forwards the thread
 * response to handleSmsThread, and failure shows a dialog that cannot be dismissed except by OK,
 * which finishes the activity.
 */
package com.privivia.base.activities

import com.privivia.base.R
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.smsDeeplink.ThreadResponseContainer
import com.privivia.base.utils.DialogUtil

class ThreadDetailListener(private val activity: SplashActivity) :
    IResponse<ThreadResponseContainer, String> {
    override fun onSuccess(result: ThreadResponseContainer) {
        // The !! throws if the reply carries a null threadResponse.
        activity.handleSmsThread(result.threadResponse!!)
    }

    override fun onFailure(error: String) {
        DialogUtil.themedDialog(activity)
            .content(activity.getString(R.string.unable_to_connect_to_server))
            .cancelable(false)
            .positiveText(R.string.ok)
            .onPositive { dialog, which ->
                activity.finish()
            }.show()
    }
}

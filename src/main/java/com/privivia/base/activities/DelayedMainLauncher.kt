/*
 * Waits half a second, then opens MainActivity and finishes the splash screen so Back cannot
 * return to it.
 */
package com.privivia.base.activities

import android.content.Intent
import kotlinx.coroutines.delay

class DelayedMainLauncher(private val activity: SplashActivity) {
    suspend fun launch() {
        delay(500)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}

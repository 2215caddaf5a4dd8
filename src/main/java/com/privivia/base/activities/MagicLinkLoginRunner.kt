/*
 * Starts a magic-link login with the token, language code and device details. The splash
 * activity's login listener handles the result.
 */
package com.privivia.base.activities

import com.privivia.base.models.DeviceInfo
import com.privivia.base.retrofitClients.UserApiClient

class MagicLinkLoginRunner(
        private val token: String,
        private val languageCode: String,
        private val deviceInfo: DeviceInfo,
        private val activity: SplashActivity
) {
    fun run() {
        UserApiClient.loginWithMagicLink(
                token, languageCode, deviceInfo, activity.loginWithMagicLinkListener
        )
    }
}

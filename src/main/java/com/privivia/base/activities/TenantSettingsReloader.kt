/*
 * Sends the same tenant settings request as the loader. The reply also goes to the splash
 * activity's tenant configuration listener.
 */
package com.privivia.base.activities

import com.privivia.base.retrofitClients.MiscApiClient

class TenantSettingsReloader(
        private val locale: String?,
        private val activity: SplashActivity
) {
    fun load() {
        MiscApiClient.getSettings(locale, activity.tenantConfigurationListener)
    }
}

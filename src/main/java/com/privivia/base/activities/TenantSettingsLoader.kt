/*
 * Asks for tenant settings, with an optional locale. The splash activity's tenant configuration
 * listener handles the reply.
 */
package com.privivia.base.activities

import com.privivia.base.retrofitClients.MiscApiClient

class TenantSettingsLoader(private val locale: String?, private val activity: SplashActivity) {
    fun load() {
        MiscApiClient.getSettings(locale, activity.tenantConfigurationListener)
    }
}

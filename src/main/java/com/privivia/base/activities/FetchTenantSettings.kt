/*
 * Requests the tenant settings for the given locale and hands the reply to the splash activity's
 * own tenant configuration listener.
 */
package com.privivia.base.activities

import com.privivia.base.retrofitClients.MiscApiClient

/**
 * Gets settings of current tenant
 */
fun fetchTenantSettings(locale: String, activity: SplashActivity) {
    MiscApiClient.getSettings(locale,activity.tenantConfigurationListener)
}

/*
 * Logs out the active user with this device id and language code, sending the reply to the
 * organization-logout listener; a missing user, token or id throws.
 */
package com.privivia.base.activities

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.retrofitClients.UserApiClient

internal class OrganizationLogoutTask(
    private val udId: String,
    private val languageCode: String,
    private val activity: MainActivity
) {

    fun run() {
        UserApiClient.logout(
            BaseActivity.activeUser?.apiToken!!,
            BaseActivity.activeUser?.id!!,
            udId,
            languageCode, activity.changeOrganizationLogoutListener
        )
    }

}

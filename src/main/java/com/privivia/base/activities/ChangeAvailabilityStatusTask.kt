/*
 * Sends an availability status change using the user's API token and routes the reply to the
 * activity's availability listener; a null token throws.
 */
package com.privivia.base.activities

import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient

internal class ChangeAvailabilityStatusTask(
    private val user: User,
    private val status: String,
    private val activity: MainActivity
) {
    fun run() {
        UserApiClient.changeAvailabilityStatus(
            user.apiToken!!, status,
            activity.changeAvailabilityStatusListener
        )
    }

}

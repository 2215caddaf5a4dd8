/*
 * Receives Firebase Cloud Messaging callbacks. When a new FCM token is issued, it registers the
 * device with the server through MiscApiClient.storeDevice. It does this only when a user with
 * both an API token and an id is stored in AppSharedPreference. Incoming messages are only logged.
 */
package com.privivia.base.services

import android.os.Build
import android.provider.Settings
import android.util.Log
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DeviceInfo
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppSharedPreference
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(fcmToken: String) {
        super.onNewToken(fcmToken)
        Log.d("fb_notification", "THIS IS FCM TOKEN ON FIRST INSTALL: $fcmToken")
        // ANDROID_ID is sent with the FCM token so the server can tie the token to this device.
        val deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        val user = AppSharedPreference.getUser(this)
        // With no stored user, or one missing its token or id, the new token is not sent anywhere.
        if (user?.apiToken == null || user.id == null) {
        } else {
            // Device model and OS release come from Build. The result is only logged, so a failed
            // store is not retried here.
            MiscApiClient.storeDevice(
                user.apiToken!!,
                user.id!!,
                deviceId!!,
                fcmToken,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "2.44.5",
                null,
                object : IResponse<DeviceInfo, String> {
                    override fun onSuccess(device: DeviceInfo) {
                        Log.d("fb_notification", "Successfully stored fcm token")
                    }

                    override fun onFailure(error: String) {
                        Log.d("fb_notification", "Failed to store fcm token")
                    }
                })
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("fb_notification", ": fb_notification")
    }
}

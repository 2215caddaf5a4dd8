package com.privivia.base.utils

import android.content.Context
import android.provider.Settings

/**
 * Settings of the device itself.
 */
object MobileSettingManager {

    /**
     * The same ANDROID_ID the app registers the device under at login; null when the device has
     * none.
     */
    fun getDeviceId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}

package com.privivia.base.utils

import android.os.Build

/**
 * Utility class for checking the device's Android version.
 */
object AndroidVersionUtils {
    
    /**
     * Checks if the device is running Android 11 or above.
     */
    fun isAndroid11AndAbove(): Boolean {
        // R is API level 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
    
    /**
     * Checks if the device is running Android 13 or above.
     */
    fun isAndroid13AndAbove(): Boolean {
        // TIRAMISU is API level 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}

/*
 * Wraps Android runtime permission checks and requests for location, storage, camera and
 * notifications in one stateless object. Each public ask method first calls its matching check and
 * only then calls its private request helper, so a permission that is already granted never
 * triggers a system dialog. Requests are asynchronous: the outcome arrives in the activity's
 * permission result callback under the caller's request code, and showPermissionRationale takes
 * those results afterwards. On Android 13 and above the storage checks report granted whatever the
 * real grant state is.
 */
package com.privivia.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.privivia.base.R

object PermissionManager {

    /**
     * Uses PermissionChecker rather than ContextCompat, and turns any RuntimeException thrown
     * during the check into false, so callers always get a plain yes or no.
     */
    private fun hasSelfPermission(context: Context, permission: String): Boolean {

        try {
            if (PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED)
                return true
        } catch (runtimeException: RuntimeException) {
            // Treated as not granted
        }

        return false
    }


    private fun checkLocationPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted or when
     * AndroidVersionUtils.isAndroid13AndAbove() is true, so on those versions the grant is
     * effectively ignored. It takes a Context rather than an Activity, so it can be called without
     * an activity.
     */
    fun checkWritePermission(activity: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                || AndroidVersionUtils.isAndroid13AndAbove())
    }

    /**
     * Same rule as checkWritePermission but for READ_EXTERNAL_STORAGE, so askReadPermission never
     * requests anything on Android 13 and above.
     */
    fun checkReadPermission(activity: Activity): Boolean {
        return (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                || AndroidVersionUtils.isAndroid13AndAbove())
    }

    fun checkCameraPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Each request helper asks for exactly one permission under the caller's code. They are
     * private, so outside callers reach them only through an ask method that checks first.
     */
    private fun requestLocationPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            requestCode
        )
    }

    private fun requestWritePermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            requestCode
        )
    }

    private fun requestReadPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            requestCode
        )
    }

    private fun requestCameraPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            requestCode
        )
    }


    /**
     * When fine location is missing, the user's answer arrives later in the activity's result
     * callback with this code, not as a return value.
     */
    fun askLocationPermission(activity: Activity, code: Int) {
        if (checkLocationPermission(activity).not()) {
            requestLocationPermission(
                activity,
                requestCode = code
            )
        }
    }

    fun askWritePermission(activity: Activity, code: Int) {
        if (checkWritePermission(activity).not()) {
            requestWritePermission(
                activity,
                requestCode = code
            )
        }
    }

    fun askReadPermission(activity: Activity, code: Int) {
        if (checkReadPermission(activity).not()) {
            requestReadPermission(
                activity,
                requestCode = code
            )
        }
    }

    fun askCameraPermission(activity: Activity, code: Int) {
        if (checkCameraPermission(activity).not()) {
            requestCameraPermission(
                activity,
                requestCode = code
            )
        }
    }


    /**
     * Expects the two arrays from the permission result callback, paired by index. Example:
     * permissions [CAMERA, ACCESS_FINE_LOCATION], results [DENIED, GRANTED], and no rationale
     * possible for CAMERA give flags [false, false], so the settings dialog opens. If CAMERA could
     * still show a rationale, nothing is shown. An empty grantResults also shows nothing.
     */
    fun showPermissionRationale(
        context: Activity,
        grantResults: IntArray,
        permissions: Array<out String>,
        rationaleMessage: String
    ) {
        var someRationaleShowable = false
        val rationaleFlags = BooleanArray(permissions.size)
        // For each denied permission, record whether a rationale can still be shown
        if (grantResults.isNotEmpty()) {
            for (i in permissions.indices) {
                // Granted entries keep their default false, so only denied permissions can make a
                // rationale showable.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // This returns false after the user has chosen not to be asked again, which is
                    // the case that leads to the settings dialog.
                    rationaleFlags[i] = context.shouldShowRequestPermissionRationale(
                        permissions[i]
                    )
                }
            }
        }

        // Compute if any permission can still show a rationale
        for (i in permissions.indices) {
            someRationaleShowable =
                someRationaleShowable || rationaleFlags[i]
        }

        // No rationale possible: send the user to the settings screen
        if (!someRationaleShowable && grantResults.isNotEmpty()) {
            val title = context.getString(R.string.permissions)

            AppUtils.openSettingDialog(title, rationaleMessage, context)
        }

    }

    /**
     * Unlike the storage checks, this has no version shortcut, so the result is the system's grant
     * state alone.
     */
    fun checkNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestNotificationPermission(activity: Activity) {
        // Fixed code, so result handlers must match NOTIFICATION_REQUEST_CODE (1010) for this
        // request.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            AppConstants.NOTIFICATION_REQUEST_CODE
        )
    }
}

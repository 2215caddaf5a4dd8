/*
 * Handles the magic-link login reply by storing tenant settings, saving the user and opening the
 * main screen in a new task. A success with no settings or no user does nothing. A failure only
 * shows a toast.
 */
package com.privivia.base.activities

import android.content.Intent
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.utils.AppSharedPreference

class MagicLinkLoginListener(private val activity: SplashActivity) :
        IResponse<LogInSignUpResult, String> {
    override fun onSuccess(result: LogInSignUpResult) {
        result.setting?.let { setting ->
            AppTenantData.setSettings(setting)
            AppSharedPreference.setSetting(activity, setting)
            AppSharedPreference.setDocusign(activity, setting.docusign)
            result.user?.let { user ->
                if (user.type == UserType.SCHOOL_ADMIN.type) {
                    BaseActivity.adminSchoolList = result.schoolList
                }
                user.adminSchoolList = result.schoolList
                BaseActivity.setUser(activity, user)
                val intent = Intent(activity, MainActivity::class.java)
                // Clearing the task removes the splash screen and everything under it, so Back
                // cannot return there.
                intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        }
    }

    override fun onFailure(error: String) {
        activity.showToast("Something went wrong, unable to create session")
    }

}

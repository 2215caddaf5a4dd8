/*
 * Handles the reply to a logout made when switching organization. On success it clears the stored
 * user and tenant, saves any settings the reply carries, ends the session, reapplies the locale
 * and restarts at the introduction screen; on failure it only shows the error.
 */
package com.privivia.base.activities

import com.privivia.base.activities.introduction.IntroductionActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogoutResponse
import com.privivia.base.models.Settings
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.LocaleUtil
import android.content.Intent

internal class ChangeOrganizationLogoutListener(
    private val activity: MainActivity
) : IResponse<LogoutResponse, String> {
    override fun onSuccess(result: LogoutResponse) {
        activity.progressDialog.dismiss()
        AppSharedPreference.setUser(activity, null)
        AppSharedPreference.setTenantModel(activity, null)
        val settings: Settings?
        settings = result.setting
        // With no settings in the reply, the previously stored settings and DocuSign value are
        // left untouched.
        if (settings != null) {
            AppTenantData.setSettings(settings)
            AppSharedPreference.setSetting(activity, settings)
            AppSharedPreference.setDocusign(activity, settings.docusign)

        }
        UserSession.logOut()
        LocaleUtil.onAttach(activity)
        val intent = Intent(activity, IntroductionActivity::class.java)
        // Clearing the task drops MainActivity and the whole back stack, so Back cannot return to
        // signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)

    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        AppUtils.showError(activity, error)
    }


}

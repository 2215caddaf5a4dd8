/*
 * Reply handler for an availability change: it dismisses the progress dialog, then on success
 * copies the returned availability status and schedule flag into the active user and saves it, and
 * on failure shows the error.
 */
package com.privivia.base.activities

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.availability.AvailabilityResponse
import com.privivia.base.utils.AppUtils

internal class ChangeAvailabilityStatusListener(private val activity: MainActivity) : IResponse<AvailabilityResponse, String> {
    override fun onSuccess(result: AvailabilityResponse) {
        activity.progressDialog.dismiss()
        val user = BaseActivity.getActiveUser()
        if (user != null) {
            user?.availabilityStatus = result?.user?.availabilityStatus
            user?.followActiveSchedule = result?.user?.followActiveSchedule
            BaseActivity.setUser(activity, user)
            // If the reply carries a null status, the non-null assertion throws here, after the
            // user has already been saved.
            activity?.setUserStatus(R.id.teacher_nav_status, user?.availabilityStatus!!)
        }
    }

    override fun onFailure(error: String) {
        activity.progressDialog.dismiss()
        AppUtils.showError(activity, error)
    }


}

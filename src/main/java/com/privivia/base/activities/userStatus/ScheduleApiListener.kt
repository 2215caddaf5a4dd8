/*
 * Handles the result of the availability schedule update for AvailabilityScheduleActivity. Both
 * outcomes close the activity's progress dialog first.
 */
package com.privivia.base.activities.userStatus

import android.app.Activity
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils

class ScheduleApiListener(private val activity: AvailabilityScheduleActivity) :
    IResponse<User, String> {

    override fun onSuccess(result: User) {
        activity.progressDialog.dismiss()
        // The returned user is stored before finishing, and RESULT_OK tells the calling screen
        // that the save worked.
        BaseActivity.setUser(activity, result)
        activity.showToast(activity.getString(R.string.availability_schedule_updated))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onFailure(error: String) {
        // On failure the screen stays open with its current schedule, and the error text is shown
        // as received.
        activity.progressDialog.dismiss()
        AppUtils.showError(activity, error)
    }
}

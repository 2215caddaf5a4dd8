/*
 * Once a conversion reports success, sends the activity's schedule list to the server as an
 * availability schedule of the given type. It reads scheduleList, progressDialog and
 * setScheduleApiListener from the activity, so the activity must have these set up before the
 * callback runs.
 */
package com.privivia.base.activities.userStatus

import android.util.Log
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.models.availability.ActiveSchedule
import com.privivia.base.retrofitClients.UserApiClient
import java.util.Calendar

internal class ConvertTimeToUtcCallback(private val scheduleType : String,
                                        private val activity: AvailabilityScheduleActivity,
                                        private val followSchedule : Int
) : (Boolean) -> Unit {
    override fun invoke(isConverted: Boolean) {
        // A false result does nothing: no dialog is shown and no request is sent.
        if (isConverted){
            Log.d("testingtime", "TIME ZONE AFTER CONVERTING TO UTC" + Calendar.getInstance().timeZone)
            val schedule = ActiveSchedule(scheduleType,activity.scheduleList )
            activity.progressDialog.show()
            UserApiClient.changeAvailabilityStatusSchedule(
                BaseActivity.activeUser?.apiToken!!,
                followSchedule, schedule, activity.setScheduleApiListener)
        }
    }
}

/*
 * Shows two alert toggles, one for goals and one for the academic calendar, sets them from the
 * signed-in user's stored reminder flags and sends changes to the server. Each switch change
 * recolors that switch and runs callToApi. callToApi turns both switches into "1"/"0" strings held
 * in two fields, then closes the screen if they match the stored flags and otherwise shows the
 * progress dialog and sends them. The response listener compares those fields with the stored
 * user, which is still unchanged at that point, to choose one toast and one analytics event, then
 * stores the returned user. Goal alerts are shown and sent only for students.
 */
package com.privivia.base.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySettingsAlertsBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class SettingsAlertsActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingsAlertsBinding
    /**
     * Holds the last value built by callToApi as "1" or "0". reminderListener reads these fields
     * after the call returns, so they are set before the request starts.
     */
    var goalReminder:String = ""
    var eventReminder:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsAlertsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.alerts))
        // setViews sets the switch states before the listeners below are attached, so loading the
        // stored values does not trigger callToApi.
        setViews()

        binding.goalAlertSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            AppUtils.setSwitchColor(isChecked,binding.goalAlertSwitch)
            callToApi()
        }
        binding.eventAlertSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            AppUtils.setSwitchColor(isChecked,binding.eventAlertSwitch)
            callToApi()
        }
    }

    private fun setViews(){
        // A stored flag counts as on when it is "1" or "true". Any other value, or no user, leaves
        // the switch off.
        binding.goalAlertSwitch.isChecked = (activeUser?.goalReminder=="1" || activeUser?.goalReminder=="true")
        binding.eventAlertSwitch.isChecked = (activeUser?.eventReminder=="1" || activeUser?.eventReminder=="true")

        (binding.goalAlertTag.root.getChildAt(0) as TextView).setText(R.string.cap_goal_alerts)
        (binding.calendarAlertTag.root.getChildAt(0) as TextView).text = getString(R.string.cap_academic_calendar_alerts, AppTenantData.getSchoolLabel()?.uppercase(Locale.getDefault()))
        binding.tvReceiveNotification.text = String.format(getString(R.string.receive_notification_regarding_academic_calendar), AppTenantData.getSchoolLabel())
        // The label's first character is title-cased, for example "school" becomes "School". An
        // empty label is passed through unchanged.
        binding.tvAcademicCalendarAlerts.text = String.format(getString(R.string.academic_calendar_alerts), AppTenantData.getSchoolLabel()?.let {schoolLabel->
            String.format(
                "%s",
                if (schoolLabel.isNotEmpty()) schoolLabel.replaceFirstChar {
                    val firstChar = schoolLabel[0]
                    if (firstChar.isLowerCase()) firstChar.titlecase(
                        Locale.getDefault()
                    ) else firstChar.toString()
                } else schoolLabel)
        })
        // Colors are set by hand here because the initial isChecked assignments ran before any
        // listener existed.
        AppUtils.setSwitchColor(binding.eventAlertSwitch.isChecked,binding.eventAlertSwitch)
        AppUtils.setSwitchColor(binding.goalAlertSwitch.isChecked,binding.goalAlertSwitch)
        // Only the student type shows the goal section. Every other type hides it.
        if (activeUser?.type == UserType.STUDENT.type){
            binding.goalAlertTag.root.visibility = View.VISIBLE
            binding.goalAlertLayout.visibility = View.VISIBLE
        }else{
            binding.goalAlertTag.root.visibility = View.GONE
            binding.goalAlertLayout.visibility = View.GONE
        }
    }

    private fun callToApi(){
        // If the token or id is missing, nothing is sent and the switch keeps its new position.
        if (activeUser?.apiToken!=null && activeUser?.id!=null){
            goalReminder = if (binding.goalAlertSwitch.isChecked){
                "1"
            }else{
                "0"
            }
            eventReminder = if (binding.eventAlertSwitch.isChecked){
                "1"
            }else{
                "0"
            }
            // Settings match the stored ones: close the screen without calling the API
            if (((activeUser?.type==UserType.TEACHER.type || activeUser?.goalReminder==goalReminder) &&
                        activeUser?.eventReminder==eventReminder)){
                finish()
                return
            }
            progressDialog.show()
            UserApiClient.setReminderStatus(activeUser?.apiToken!!,
                activeUser?.id!!,
                if (activeUser?.type==UserType.STUDENT.type) goalReminder else "0",
                eventReminder, reminderListener)
        }
    }

    private val reminderListener = object :IResponse<User,String>{
        override fun onSuccess(result: User) {
            progressDialog.dismiss()

            // activeUser still holds the old flags here because setUser runs only afterwards. If
            // both flags changed, only the calendar toast and event are produced.
            if (activeUser?.eventReminder!=eventReminder){
                FirebaseAnalytics.getInstance(this@SettingsAlertsActivity).logEvent("alerts_update_calendar_notifications", Bundle())
                val message:String = getString(R.string.academic_calendar_alerts, AppTenantData.getSchoolLabel()?.let { schoolLabel ->
                    String.format(
                        "%s",
                        if (schoolLabel.isNotEmpty()) schoolLabel.replaceFirstChar {
                            val firstChar = schoolLabel[0]
                            if (firstChar.isLowerCase()) firstChar.titlecase(
                                Locale.getDefault()
                            ) else firstChar.toString()
                        } else schoolLabel
                    )
                })+" "+getString(R.string.updated)
                Toast.makeText(this@SettingsAlertsActivity, message, Toast.LENGTH_LONG).show()
            }else if (activeUser?.goalReminder!=goalReminder){
                FirebaseAnalytics.getInstance(this@SettingsAlertsActivity).logEvent("alerts_update_goal_notifications", Bundle())
                val message:String = getString(R.string.goal_alerts)+" "+getString(R.string.updated)
                Toast.makeText(this@SettingsAlertsActivity, message, Toast.LENGTH_LONG).show()
            }

            // Stores the server's user so that later comparisons in callToApi use the new flags.
            setUser(this@SettingsAlertsActivity, result)
        }

        // After a failure the switches keep their toggled positions and the stored user is not
        // changed.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsAlertsActivity, error)
        }

    }
}

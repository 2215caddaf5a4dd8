/*
 * Handles the buttons of the attendance check-in notification. Each button sends an intent with a
 * PusherResponse extra keyed by the action name. check_in on a hybrid attendance swaps in
 * in-person, virtual and cancel buttons; for any other type it records attendance at once.
 * in_person and virtual record attendance with that type, not_now removes the notification, and
 * attendance_cancel restores the check-in buttons. A shared listener on
 * AttendanceClient.updateStudentAttendance opens TranslucentActivity with the last PusherResponse
 * read, and every notification uses id 1, so each rebuild replaces the one on screen.
 */
package com.privivia.base.services

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.activities.attendance.TranslucentActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.enums.AlertsType
import com.privivia.base.enums.AttendanceType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.attendance.PusherResponse
import com.privivia.base.models.attendance.UpdateStudentResponse
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.utils.DateUtil

class NotificationIntentService : IntentService("notificationIntentService") {
    /**
     * Shared between the action handlers and updateStudentResponse; it holds the attendance from
     * the latest intent handled.
     */
    var pusherResponse: PusherResponse? = null

    override fun onHandleIntent(intent: Intent?) {

        // The extra key always equals the action name, so each branch reads its PusherResponse
        // under its own action.
        when (intent!!.action) {
            "check_in" -> {
                // The check_in work is posted to the main looper, so it runs after onHandleIntent
                // has returned and not on the IntentService worker thread.
                Handler(Looper.getMainLooper()).post {
                    pusherResponse = intent.getSerializableExtra("check_in") as PusherResponse?
                    var isHybrid = false
                    // isHybrid stays false when the response, its attendance or its type is
                    // missing, so those cases take the direct check-in path.
                    if (pusherResponse != null &&
                        pusherResponse?.attendance != null &&
                        pusherResponse?.attendance!!.attendanceType != null
                    ) {
                        val attendanceType = pusherResponse?.attendance!!.attendanceType
                        if (attendanceType == AttendanceType.HYBRID.type) isHybrid = true
                    }

                    if (isHybrid) {
                        val notificationManager =
                            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        val notificationLayout =
                            RemoteViews(
                                packageName,
                                R.layout.check_in_notification_expanded
                            )
                        // Same expanded layout: the check-in row is hidden, and the type choice
                        // and cancel are shown.
                        notificationLayout.setViewVisibility(R.id.checkin_btns, View.GONE)
                        notificationLayout.setViewVisibility(R.id.attendance_type_btns, View.VISIBLE)
                        notificationLayout.setViewVisibility(R.id.btn_cancel, View.VISIBLE)
                        // The fresh layout has no button actions: each button gets its service
                        // action with this attendance, as the first notification's buttons have.
                        for ((button, action) in listOf(
                            R.id.btn_in_person to "in_person",
                            R.id.btn_virtual to "virtual",
                            R.id.btn_cancel to "attendance_cancel"
                        )) {
                            val buttonIntent = Intent(this, NotificationIntentService::class.java)
                            buttonIntent.action = action
                            buttonIntent.putExtra(action, pusherResponse)
                            // All three share request code 0 but differ in action, so each is its
                            // own PendingIntent; FLAG_UPDATE_CURRENT replaces the extra on any
                            // left over.
                            notificationLayout.setOnClickPendingIntent(
                                button,
                                PendingIntent.getService(
                                    this, 0, buttonIntent,
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            )
                        }
                        // The same view serves as collapsed and expanded content; the notification
                        // is auto-cancelled on tap and uses the channel id DownloadReportService
                        // also uses.
                        val builder: NotificationCompat.Builder =
                            NotificationCompat.Builder(
                                this,
                                "PRIVIVIA_ATTENDANCE_CHANNEL_ID"
                            )
                                .setSmallIcon(R.drawable.custom_notification_icon)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContent(notificationLayout)
                                .setAutoCancel(true)
                                .setColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.colorWhite
                                    )
                                )
                                .setCustomContentView(notificationLayout)
                                .setCustomBigContentView(
                                    notificationLayout
                                )
                        // Id 1 replaces the first check-in notification in place.
                        notificationManager.notify(1, builder.build())
                    } else {
                        // Today's date is turned into the class event date string by DateUtil, the
                        // same way in every attendance path.
                        val currentDate = DateUtil.getCurrentDate()
                        val classEventDateString = DateUtil.getClassEventDateString(
                            currentDate, 2
                        )
                        // Without a signed-in user's API token nothing is sent, but the
                        // notification is still removed below.
                        if (BaseActivity.activeUser?.apiToken != null)
                            // The two middle arguments are null, and the type is whatever the
                            // attendance already carries.
                            AttendanceClient.updateStudentAttendance(
                                BaseActivity.activeUser?.apiToken!!,
                                pusherResponse?.attendance?.id,
                                classEventDateString,
                                null,
                                null,
                                pusherResponse?.attendance?.attendanceType,
                                updateStudentResponse
                            )
                        // The app's own NotificationManager utility is written out in full because
                        // android.app.NotificationManager is imported under the same name.
                        com.privivia.base.utils.NotificationManager.removeNotification(1)
                    }
                }
            }
            "not_now" -> {
                // Dismisses the notification without sending anything.
                com.privivia.base.utils.NotificationManager.removeNotification(1)
            }
            "in_person" -> {
                // Unlike check_in, this runs directly on the worker thread and always sends the
                // PHYSICAL type, whatever the attendance carries.
                pusherResponse = intent.getSerializableExtra("in_person") as PusherResponse?
                val currentDate = DateUtil.getCurrentDate()
                val classEventDateString = DateUtil.getClassEventDateString(
                    currentDate, 2
                )
                if (BaseActivity.activeUser?.apiToken != null)
                    AttendanceClient.updateStudentAttendance(
                        BaseActivity.activeUser?.apiToken!!,
                        pusherResponse?.attendance?.id,
                        classEventDateString,
                        null,
                        null,
                        AttendanceType.PHYSICAL.type,
                        updateStudentResponse
                    )
                com.privivia.base.utils.NotificationManager.removeNotification(1)
            }
            "virtual" -> {
                // Same as in_person, but always sends the VIRTUAL type.
                pusherResponse = intent.getSerializableExtra("virtual") as PusherResponse?
                val currentDate = DateUtil.getCurrentDate()
                val classEventDateString = DateUtil.getClassEventDateString(
                    currentDate, 2
                )
                if (BaseActivity.activeUser?.apiToken != null)
                    AttendanceClient.updateStudentAttendance(
                        BaseActivity.activeUser?.apiToken!!,
                        pusherResponse?.attendance?.id,
                        classEventDateString,
                        null,
                        null,
                        AttendanceType.VIRTUAL.type,
                        updateStudentResponse
                    )
                com.privivia.base.utils.NotificationManager.removeNotification(1)
            }
            "attendance_cancel" -> {
                // Rebuilds the original two-button layout, hiding the type choice and cancel.
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val notificationLayout =
                    RemoteViews(
                        packageName,
                        R.layout.check_in_notification_expanded
                    )

                notificationLayout.setViewVisibility(R.id.checkin_btns, View.VISIBLE)
                notificationLayout.setViewVisibility(R.id.attendance_type_btns, View.GONE)
                notificationLayout.setViewVisibility(R.id.btn_cancel, View.GONE)
                // Check in and Not now get their actions back. Without FLAG_UPDATE_CURRENT, an
                // intent the first notification made is handed back with its own attendance; a
                // new one carries the attendance the cancel button brought.
                pusherResponse = intent.getSerializableExtra("attendance_cancel") as PusherResponse?
                for ((button, action) in listOf(
                    R.id.btn_checkin to "check_in",
                    R.id.btn_now_now to "not_now"
                )) {
                    val buttonIntent = Intent(this, NotificationIntentService::class.java)
                    buttonIntent.action = action
                    buttonIntent.putExtra(action, pusherResponse)
                    notificationLayout.setOnClickPendingIntent(
                        button,
                        PendingIntent.getService(this, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE)
                    )
                }
                val builder: NotificationCompat.Builder =
                    NotificationCompat.Builder(
                        this,
                        "PRIVIVIA_ATTENDANCE_CHANNEL_ID"
                    )
                        .setSmallIcon(R.drawable.custom_notification_icon)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContent(notificationLayout)
                        .setAutoCancel(true)
                        .setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorWhite
                            )
                        )
                        .setCustomContentView(notificationLayout)
                        .setCustomBigContentView(
                            notificationLayout
                        )
                // Replaces the type-choice notification under the same id 1.
                notificationManager.notify(1, builder.build())
            }
            // Assigned-forms alerts are matched but need no work here.
            AlertsType.ASSIGNED_FORMS.type -> {
            }
        }
    }

    /**
     * One listener serves every update call. It reads pusherResponse when the reply arrives, so a
     * later intent may have replaced it by then.
     */
    private val updateStudentResponse: IResponse<UpdateStudentResponse, String> =

        object : IResponse<UpdateStudentResponse, String> {
            override fun onSuccess(response: UpdateStudentResponse) {
                // When a response is held, the result screen gets it as pusherObj. Starting an
                // activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
                if (pusherResponse != null) {
                    val tranIntent = Intent(
                        this@NotificationIntentService,
                        TranslucentActivity::class.java
                    )
                    tranIntent.putExtra(
                        "pusherObj",
                        pusherResponse
                    )
                    tranIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    App.appContext.startActivity(tranIntent)
                }
            }

            override fun onFailure(error: String) {
                // The toast text is fixed and ignores the error string passed in.
                Toast.makeText(baseContext, "Check-in failed", Toast.LENGTH_LONG).show()
            }
        }
}

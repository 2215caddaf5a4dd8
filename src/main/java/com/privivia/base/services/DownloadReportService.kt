/*
 * Runs as a foreground service that waits for a report file. On start it connects PushClient to a
 * report channel, shows an ongoing downloading notification and starts a five-minute timer. An
 * EventBus RecordDownloadParent whose uniqueChannel matches the token supplies the file URL, which
 * goes to the system DownloadManager in the public Downloads folder. If no matching event comes
 * before the timer ends, a failure notification replaces the ongoing one. Either way the timer is
 * cancelled, the push channel disconnected and the service stopped. A counter in AppPreference
 * under record_file_download numbers successive files.
 */
package com.privivia.base.services

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.privivia.base.R
import com.privivia.base.activities.SplashActivity
import com.privivia.base.apis.PushClient
import com.privivia.base.models.records.generateReport.GenerateReportResponse
import com.privivia.base.models.records.generateReport.RecordDownloadParent
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppPreference
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

@Suppress("DEPRECATION")
class DownloadReportService : LifecycleService() {

    /**
     * Assigned in startForegroundService; downloadFile uses it, so that method must have run
     * first.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * Five-minute timeout. It is cancelled when a download starts, on destroy, and before a new
     * one is started.
     */
    private var timer: CountDownTimer? = null

    var notificationManager: NotificationManager? = null
    private var currentFileDir = ""
    private var generateReportResponse: GenerateReportResponse? = null
    private var generateReport: RecordDownloadParent? = null
    /**
     * One more than the stored count, so a stored 3 gives 4. It goes into the file name and is
     * stored back once the download is enqueued.
     */
    private var reportsCount: Int = 0
    private var fileName: String = ""
    private var token: String = ""
    private var userId: String = ""

    override fun onCreate() {
        super.onCreate()
        // Registered here so onReportDownload receives events; createFailedNotification and
        // onDestroy take it off again.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        timer?.cancel()
        // createFailedNotification may already have unregistered this service, so the check keeps
        // onDestroy from unregistering a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Each start command reloads the user id, token and record type and restarts the timeout, so a
     * second start replaces the first wait.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        userId = AppConstants.SERVICE_INTENT_EXTRAS.USER_ID
        token = AppConstants.SERVICE_INTENT_EXTRAS.DOWNLOAD_RECORD_PUSHER_TOKEN
        fileName = AppConstants.SERVICE_INTENT_EXTRAS.RECORD_TYPE
        reportsCount =
            AppPreference.getInstance(this).getInt("record_file_download") + 1
        // The token names the report channel, and onReportDownload later matches incoming events
        // against it.
        PushClient.init(userId, recordPushKey = token)
        startForegroundService()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundService() {
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O; every builder below names this same
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager)

        }
        // The ongoing notification uses id 1; the failure notice posts under id 0 after cancelAll.
        startForeground(1, getDownloadingNotification())
        startCountDown()
    }

    private fun startCountDown() {
        timer?.cancel()
        // 5 * 60 * 1000 = 300000 ms, with one-second ticks that do nothing; only onFinish acts.
        timer = object : CountDownTimer(
            5 * 60 * 1000,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                createFailedNotification()
            }
        }.start()
    }

    private fun createFailedNotification() {
        // Clears the ongoing downloading notification before the failure notice is posted.
        notificationManager?.cancelAll()
        notificationManager?.notify(
            0, getFailedDownloadFileNotification()
        )
        EventBus.getDefault().unregister(this)
        PushClient.disconnectReportPusher(userId, token)
        stopSelf()
    }

    /**
     * Indeterminate progress and ongoing, so the user cannot swipe it away while waiting; a tap
     * opens SplashActivity with download_report_action.
     */
    private fun getDownloadingNotification(): Notification {
        return NotificationCompat.Builder(this, "PRIVIVIA_ATTENDANCE_CHANNEL_ID")
            .setAutoCancel(false)
            .setOngoing(true)
            .setProgress(1000, 0, true)
            .setSmallIcon(R.drawable.wrm_splash_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.downloading))
            .setContentIntent(getDownloadingPendingIntent())
            .build()
    }

    private fun getOpenFileNotification(): Notification {
        return NotificationCompat.Builder(this, "PRIVIVIA_ATTENDANCE_CHANNEL_ID")
            .setAutoCancel(true)
            .setOngoing(false)
            .setSmallIcon(R.drawable.wrm_splash_icon)
            .run {
                // The first letter of the record type is upper-cased: attendance with count 4
                // gives Attendance, a space, the report string, an underscore and 4.
                val recordTitle = fileName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT) else it.toString() } + " " + getString(R.string.report) + "_" + reportsCount
                this.setContentTitle(recordTitle)
            }
            .setContentText(getString(R.string.open_file))
            .setContentIntent(getOpenFilePendingIntent())
            .build()
    }

    private fun getFailedDownloadFileNotification(): Notification {
        return NotificationCompat.Builder(this, "PRIVIVIA_ATTENDANCE_CHANNEL_ID")
            .setAutoCancel(true)
            .setOngoing(false)
            .setSmallIcon(R.drawable.wrm_splash_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.failed_to_download))
            .build()
    }

    private fun callApiToDownloadFile() {
        // The shared records directory is used only when it is set and write permission is
        // granted; otherwise a temp folder under internal files is used.
        this.currentFileDir =
            if (FileUtil.recordsFileDir != "" && PermissionManager.checkWritePermission(this)
            ) {
                FileUtil.recordsFileDir
            } else {
                filesDir?.absolutePath + "/temp"
            }

        downloadFile()
    }

    private fun downloadFile() {
        timer?.cancel()
        PushClient.disconnectReportPusher(userId, token)
        stopSelf()
        // The type is upper-cased at its first letter, then a dash and the count are added:
        // attendance with count 4 gives Attendance-4.xls.
        val recordTitle = fileName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } +"-"+reportsCount+".xls" //set extension
        // fullPath comes from the matched event. DownloadManager fetches it over Wi-Fi or mobile,
        // metered allowed and roaming not, and shows a notice when it completes.
        val uri = Uri.parse(generateReport?.recordDownload?.fullPath)
        val request = DownloadManager.Request(uri)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setTitle(recordTitle)
            .setDescription("")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                recordTitle
            )
        downloadManager.enqueue(request)
        // The counter is stored only after enqueue, so the next start numbers its file one higher.
        AppPreference.getInstance(this)
            .setInt("record_file_download", reportsCount)

    }

    /**
     * Delivered on the main thread, the same thread as the service callbacks and the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportDownload(recordDownload: RecordDownloadParent?) {
        // Events for other channels are ignored, and a null event never equals the non-null token.
        if (token == recordDownload?.uniqueChannel) {
            generateReport = recordDownload
            callApiToDownloadFile()
        }
    }

    private fun getDownloadingPendingIntent(): PendingIntent? {
        val intent = Intent(this, SplashActivity::class.java)
        intent.action = "download_report_action"
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getOpenFilePendingIntent(): PendingIntent? {
        return PendingIntent.getActivity(
            this,
            0,
            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager?) {
        // Low importance keeps the ongoing download notification silent.
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(
            "PRIVIVIA_ATTENDANCE_CHANNEL_ID",
            "PRIVIVIA_ATTENDANCE_CHANNEL",
            importance
        )
        notificationManager?.createNotificationChannel(notificationChannel)
    }

}

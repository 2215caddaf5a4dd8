/*
 * Builds and posts the attendance notifications (check-in prompt, absence and checkout) from a
 * PusherResponse on the "PRIVIVIA_ATTENDANCE_CHANNEL_ID" channel. Each show method first
 * re-applies the stored language via LocaleUtil and takes all strings from the returned context,
 * fills RemoteViews layouts, then posts through NotificationManagerCompat. The check-in prompt
 * attaches PendingIntents that send NotificationIntentService one action per button.
 * customNotificationCompat is shared state set by every show call and read by
 * clearAllNotifications.
 */
package com.privivia.base.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.attendance.PusherResponse
import com.privivia.base.services.NotificationIntentService
import java.util.Locale

object NotificationManager {

    /**
     * Null until a show method has run, so clearAllNotifications does nothing before then; each
     * show call replaces it with a manager for its localized context.
     */
    var customNotificationCompat: NotificationManagerCompat? = null

    fun showCheckInNotification(context: Context, pusherResponse: PusherResponse) {
        val language = LocaleUtil.getLanguage(context)
        // setLocale also persists the code again and changes the default Locale, so posting a
        // notification affects the app's locale as well.
        val locContext = LocaleUtil.setLocale(context, language)

        // RemoteViews need only the package name; the texts come from locContext so they use the
        // re-applied language.
        val notificationLayout =
            RemoteViews(locContext.packageName, R.layout.check_in_notification_collapsed)
        notificationLayout.apply {
            setImageViewResource(R.id.iv_icon, R.drawable.custom_notification_icon)
            setTextViewText(R.id.tv_app_name, locContext.getString(R.string.app_name))
            setTextViewText(R.id.time_stamp, locContext.getString(R.string.just_now))
        }

        val expandedLayout =
            RemoteViews(locContext.packageName, R.layout.check_in_notification_expanded)

        val notNowIntent = Intent(locContext, NotificationIntentService::class.java)
        notNowIntent.action = "not_now"
        // All five PendingIntents share request code 0; they stay distinct because their actions
        // differ, since PendingIntent matching compares actions but not extras.
        val notNowPendingIntent =
            PendingIntent.getService(locContext, 0, notNowIntent, PendingIntent.FLAG_IMMUTABLE)
        expandedLayout.setOnClickPendingIntent(R.id.btn_now_now, notNowPendingIntent)

        val inPersonIntent = Intent(locContext, NotificationIntentService::class.java)
        inPersonIntent.action = "in_person"
        // The extra key equals the action name; this, the virtual and the check-in buttons carry
        // the PusherResponse, while not-now and cancel carry none.
        inPersonIntent.putExtra("in_person", pusherResponse)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
        // button from an older prompt delivers the newest PusherResponse.
        val inPersonPendingIntent =
            PendingIntent.getService(
                locContext, 0, inPersonIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        expandedLayout.setOnClickPendingIntent(R.id.btn_in_person, inPersonPendingIntent)

        val virtualnIntent = Intent(locContext, NotificationIntentService::class.java)
        virtualnIntent.action = "virtual"
        virtualnIntent.putExtra("virtual", pusherResponse)
        val virtualPendingIntent =
            PendingIntent.getService(
                locContext, 0, virtualnIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        expandedLayout.setOnClickPendingIntent(R.id.btn_virtual, virtualPendingIntent)

        val checkInIntent = Intent(locContext, NotificationIntentService::class.java)
        checkInIntent.action = "check_in"
        checkInIntent.putExtra("check_in", pusherResponse)
        val checkInPendingIntent =
            PendingIntent.getService(
                locContext, 0, checkInIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        expandedLayout.setOnClickPendingIntent(R.id.btn_checkin, checkInPendingIntent)

        val attendanceCancelIntent = Intent(locContext, NotificationIntentService::class.java)
        attendanceCancelIntent.action = "attendance_cancel"
        val attendanceCancelPendingIntent = PendingIntent.getService(
            locContext, 0, attendanceCancelIntent, PendingIntent.FLAG_IMMUTABLE
        )
        expandedLayout.setOnClickPendingIntent(R.id.btn_cancel, attendanceCancelPendingIntent)

        // Wrapped in double quotes here, while the absence and checkout texts use single quotes.
        val className = "\"${pusherResponse.className}\""

        // The resource string receives the class label first and the quoted class name second.
        val checkInContent = String.format(
            locContext.getString(R.string.missing_check_in_content),
            AppTenantData.getClassLabel()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            },
            className
        )

        expandedLayout.apply {
            setImageViewResource(R.id.iv_icon, R.drawable.custom_notification_icon)
            setTextViewText(
                R.id.checkin_title,
                locContext.getString(R.string.check_in_notification)
            )
            setTextViewText(R.id.tv_app_name, locContext.getString(R.string.app_name))
            setTextViewText(R.id.tv_popup_content, checkInContent)
            setTextViewText(R.id.time_stamp, locContext.getString(R.string.just_now))
            setTextViewText(R.id.btn_checkin, locContext.getString(R.string.check_in_btn))
            setTextViewText(R.id.btn_now_now, locContext.getString(R.string.not_now_btn))
        }

        // The expanded layout serves as content, custom content and big content view, so the
        // buttons appear in both collapsed and expanded states.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(locContext, "PRIVIVIA_ATTENDANCE_CHANNEL_ID")
                .setSmallIcon(R.drawable.custom_notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(expandedLayout)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(locContext, R.color.colorWhite))
                .setCustomContentView(expandedLayout)
                .setCustomBigContentView(expandedLayout)

        customNotificationCompat = NotificationManagerCompat.from(locContext)

        // Fixed id 1: a new check-in prompt replaces one still showing instead of stacking.
        customNotificationCompat?.notify(1, builder.build())

    }

    /**
     * Unlike the check-in prompt, this notification has no buttons.
     */
    fun showAbsentNotification(context: Context, pusherResponse: PusherResponse) {
        val language = LocaleUtil.getLanguage(context)
        val locContext = LocaleUtil.setLocale(context, language)

        val className = "'${pusherResponse.className}'"
        val attendanceData = pusherResponse.attendance?.startDate
        // The attendance start date string is parsed and reformatted as a date-only string through
        // DateUtil.
        val dateTime = DateUtil.getDateOnlyString(DateUtil.dateFromString(attendanceData), true)
        // Arguments in order: lowercased class label, single-quoted class name, date.
        val absentText = String.format(
            locContext.getString(R.string.absent_content),
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
            className,
            dateTime
        )

        val collapsedLayout =
            RemoteViews(locContext.packageName, R.layout.absent_notification_collapsed)
        collapsedLayout.apply {
            setImageViewResource(R.id.iv_icon, R.drawable.custom_notification_icon)
            setTextViewText(R.id.tv_app_name, locContext.getString(R.string.app_name))
            setTextViewText(R.id.time_stamp, locContext.getString(R.string.just_now))
        }

        val expandedLayout =
            RemoteViews(locContext.packageName, R.layout.absent_notification_expanded)
        expandedLayout.apply {
            setImageViewResource(R.id.iv_icon, R.drawable.custom_notification_icon)
            setTextViewText(R.id.tv_app_name, locContext.getString(R.string.app_name))
            setTextViewText(R.id.checkin_title, locContext.getString(R.string.absent_alert))
            setTextViewText(R.id.tv_popup_content, absentText)
            setTextViewText(R.id.time_stamp, locContext.getString(R.string.just_now))
        }

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(locContext, "PRIVIVIA_ATTENDANCE_CHANNEL_ID")
                .setSmallIcon(R.drawable.custom_notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(expandedLayout)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(locContext, R.color.colorWhite))
                .setCustomContentView(expandedLayout)
                .setCustomBigContentView(expandedLayout)

        customNotificationCompat = NotificationManagerCompat.from(locContext)
        // The id is the current time in milliseconds truncated to Int, so absence notifications
        // usually get distinct ids and stack rather than replace each other.
        customNotificationCompat?.notify(
            System.currentTimeMillis().toInt(), builder.build()
        )
    }

    fun showCheckoutNotification(context: Context, pusherResponse: PusherResponse) {
        val language = LocaleUtil.getLanguage(context)
        val locContext = LocaleUtil.setLocale(context, language)
        val className = "'${pusherResponse.className}'"
        // The lowercased class label fills both the first and third format arguments, with the
        // quoted class name between them.
        val checkoutContent = String.format(
            locContext.getString(R.string.checkout_content),
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
            className,
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        )
        val collapsedLayout =
            RemoteViews(locContext.packageName, R.layout.absent_notification_collapsed)
        collapsedLayout.apply {
            setImageViewResource(R.id.iv_icon, R.drawable.custom_notification_icon)
            setTextViewText(R.id.tv_app_name, locContext.getString(R.string.app_name))
            setTextViewText(R.id.time_stamp, locContext.getString(R.string.just_now))
        }

        val expandedLayout =
            RemoteViews(locContext.packageName, R.layout.checkout_notification_expanded)
        expandedLayout.apply {
            setImageViewResource(R.id.iv_icon, R.drawable.custom_notification_icon)
            setTextViewText(R.id.tv_app_name, locContext.getString(R.string.app_name))
            setTextViewText(R.id.checkin_title, locContext.getString(R.string.checkout_title))
            setTextViewText(R.id.tv_popup_content, checkoutContent)
            setTextViewText(R.id.time_stamp, locContext.getString(R.string.just_now))
        }

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(locContext, "PRIVIVIA_ATTENDANCE_CHANNEL_ID")
                .setSmallIcon(R.drawable.custom_notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(expandedLayout)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(locContext, R.color.colorWhite))
                .setCustomContentView(expandedLayout)
                .setCustomBigContentView(expandedLayout)

        customNotificationCompat = NotificationManagerCompat.from(locContext)
        // Time-based id as in showAbsentNotification, so checkout notices stack alongside absence
        // ones.
        customNotificationCompat?.notify(
            System.currentTimeMillis().toInt(), builder.build()
        )
    }


    fun removeNotification(id: Int) {
       // Uses the application context rather than customNotificationCompat, so it works even
       // before any show method has run; id 1 removes the check-in prompt.
       NotificationManagerCompat.from(App.appContext).cancel(id)
    }

    fun clearAllNotifications() {
        // Cancels every notification this app has posted, but only once customNotificationCompat
        // has been set by a show call.
        customNotificationCompat?.cancelAll()
    }

}

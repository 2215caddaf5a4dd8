package com.privivia.base.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.AppDriver
import com.privivia.base.activities.ResetPasswordActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the start area: dialogs, the stand-in's outbox and links opened from a mail. */
object StartScreens {
    /** The latest MaterialDialog once it shows [text]. */
    fun dialogWith(text: String): MaterialDialog {
        var dialog: MaterialDialog? = null
        AppDriver.waitUntil {
            dialog = ShadowDialog.getLatestDialog() as? MaterialDialog
            dialog?.isShowing == true && dialog!!.contentView?.text?.toString() == text
        }
        return dialog!!
    }

    fun confirm(dialog: MaterialDialog) = check(dialog.getActionButton(DialogAction.POSITIVE).performClick())

    /** The texts on [activity]'s screen (snackbars included). */
    fun screenTexts(activity: Activity) = AppDriver.texts(activity.window.decorView)

    /** The first link starting with [prefix] in the mail and SMS the stand-in has sent. */
    fun sentLink(prefix: String): String {
        val body = OkHttpClient().newCall(Request.Builder().url("https://portal.example/stub/outbox").build())
            .execute().body!!.string()
        return Regex(Regex.escape(prefix) + "[^\"\\s\\\\]*").find(body)!!.value
    }

    /** Opens [url] as the system does for a tapped link: the activity that handles it. */
    fun openLink(url: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = AppDriver.app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
    }

    /**
     * The reset screen that the splash opens for a mailed reset link ([url]): the splash starts it with
     * TaskStackBuilder, whose startActivitiesAsUser Robolectric 4.18 does not record, so it is started here with the
     * intent the splash builds (SplashActivity.startResetPasswordActivity) from the link's token.
     */
    fun resetScreen(url: String): ResetPasswordActivity {
        val token = Uri.parse(url).encodedQuery!!.substring(6)
        val intent = Intent(AppDriver.app, ResetPasswordActivity::class.java).putExtra("resetToken", token)
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
    }

    /** Waits until [from] starts a [type] (maybe as the top of a task stack) and brings it up. */
    fun <T : Activity> nextOf(from: Activity, type: Class<T>): T {
        var started: Intent? = null
        AppDriver.waitUntil {
            var i = shadowOf(from).nextStartedActivity
            while (i != null && i.component?.className != type.name) i = shadowOf(from).nextStartedActivity
            started = i
            i != null
        }
        return Robolectric.buildActivity(type, started).setup().get()
    }
}

/*
 * Shows a single dialog for a PusherResponse passed as "pusherObj" and has no layout of its own.
 * onCreate reads the extra and hands it to showAlertDialog. That method builds a message from the
 * lowercased class label and the quoted attendance title. The dialog's callback then calls
 * startDetailActivity, which wraps the response's class fields in a ClassModel. It then starts
 * MainActivity with ClassDetailActivity stacked on top.
 */
package com.privivia.base.activities.attendance

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.ClassModel
import com.privivia.base.models.attendance.PusherResponse
import com.privivia.base.utils.DialogUtil
import java.io.Serializable
import java.util.Locale

class TranslucentActivity : Activity() {

    /**
     * This is assigned only when the extra is present. Otherwise, reading it in onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pusherObj: PusherResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            val params = intent.getSerializableExtra("pusherObj")
            if (params != null) {
                pusherObj = params as PusherResponse
            }
        }
        showAlertDialog(pusherObj)
    }

    fun showAlertDialog(pusherResponse: PusherResponse) {
        // The title is wrapped in single quotes, and a null title is shown as an empty name.
        val strClassName = "'" + pusherResponse.attendance?.title.orEmpty() + "'"
        val strLoginState = String.format(getString(R.string.successfully_login),  AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),strClassName)
        // The message uses the class label in lowercase, while the button text capitalizes its
        // first character, so a label of "class" appears as "Class".
        DialogUtil.showDialogWithCallBackNoTitle(
            this,
            strLoginState,
            getString(R.string.open_class,AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()) else it.toString() }),
            getString(
                R.string.dismiss
            )
        ) { _, _ ->
            startDetailActivity(pusherResponse)
        }
    }

    private fun startDetailActivity(pusherResponse: PusherResponse) {
        var mainActivityIntent = Intent(this, MainActivity::class.java)
        var classDetailActivityIntent = Intent(App.appContext, ClassDetailActivity::class.java)

        // Only classId, className, classCode and userId come from the response. Every other
        // constructor argument is passed as null.
        var classObj = ClassModel(
            pusherResponse.classId,
            pusherResponse.className,
            null,
            pusherResponse.classCode,
            pusherResponse.userId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        classDetailActivityIntent.putExtra("selected_fragment_index", 4)
        classDetailActivityIntent.putExtra("classObject", classObj as Serializable)
        // The details screen is opened with ownership set to false, no matter which user the
        // response names.
        classDetailActivityIntent.putExtra("isOwned", false)
        // Keep MainActivity beneath the class details in the back stack
        TaskStackBuilder.create(App.appContext).addNextIntent(mainActivityIntent).addNextIntent(classDetailActivityIntent).startActivities()
    }
}

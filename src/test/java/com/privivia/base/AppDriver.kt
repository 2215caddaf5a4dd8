package com.privivia.base

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.privivia.base.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test helpers: the stand-in server, the app's own start and the next screens it opens. */
object AppDriver {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    fun freshServer() {
        StubServer.start()
        StubServer.reset()
    }

    /** Runs the main looper until [done] holds, while the app's background calls go on. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The launcher activity that the manifest names, as the system starts it. */
    fun launch(): ActivityController<out Activity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Waits for the activity that [from] starts next, and brings it up. */
    fun next(from: Activity, timeoutMs: Long = 15000): ActivityController<out Activity> {
        var started: Intent? = null
        waitUntil(timeoutMs) { started = shadowOf(from).nextStartedActivity; started != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started).setup()
    }

    /** The texts that [view] shows, in screen order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

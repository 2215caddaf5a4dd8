package com.privivia.base

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.privivia.base.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Modifier
import java.time.Duration

/** Test helpers: the stand-in server, the app's own start and the next screens it opens. */
object AppDriver {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    private val jvmName = System.getProperty("java.vm.name")

    fun freshServer() {
        // The last test's answers still on their way reach its own screens, in its own process, before a new one starts.
        settle()
        // On a device Retrofit hands its callbacks to the main thread, as the app expects; Retrofit decides that by the
        // VM's name, so it is told Android's once OkHttp has settled on the JVM's own TLS.
        System.setProperty("java.vm.name", jvmName)
        okhttp3.OkHttpClient()
        System.setProperty("java.vm.name", "Dalvik")
        newProcess()
        StubServer.start()
        StubServer.reset()
    }

    /**
     * Each test is a fresh install, but Robolectric keeps one class loader for all of them: the app's process-wide
     * state from an earlier test is dropped, as a new process would start without it.
     */
    fun newProcess() {
        val processState = mapOf(
            "utils.AppPreference" to null, "apis.AppTenantData" to null, "apis.UserSession" to null,
            "baseClasses.BaseApiManager" to null, "apis.PushClient" to null, "activities.MainActivity" to null,
            "baseClasses.BaseActivity" to "activeUser", "utils.AppUtils" to "isSnackBarShowing",
            "fragments.ClassAssignmentListFragment" to null
        )
        for ((name, only) in processState) {
            Class.forName("com.privivia.base.$name").declaredFields
                .filter { Modifier.isStatic(it.modifiers) && (only == null || it.name == only) }
                .forEach {
                    it.isAccessible = true
                    // An old process's real-time connection ends with it, and so do its data sources.
                    (it.get(null) as? com.pusher.client.Pusher)?.disconnect()
                    if (Modifier.isFinal(it.modifiers)) (it.get(null) as? MutableMap<*, *>)?.clear()
                    else it.set(null, if (it.type == Boolean::class.javaPrimitiveType) false else null)
                }
        }
        // Nor the schools that an earlier test's screens loaded.
        com.privivia.base.baseClasses.BaseActivity.schoolList.clear()
        // Material's snack bar queue: a bar left on an earlier test's screen would hold a new one back.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds, while the app's background calls go on. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Waits until the app's requests have all been answered and it has had time to show the answers. */
    fun settle() {
        val calls = listOf("baseRetrofit", "tenantRetrofit", "essentialRetrofit").mapNotNull {
            val client = com.privivia.base.baseClasses.BaseApiManager::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null)
            ((client as retrofit2.Retrofit?)?.callFactory() as okhttp3.OkHttpClient?)?.dispatcher
        }
        var quiet = 0
        waitUntil { if (calls.all { it.runningCallsCount() + it.queuedCallsCount() == 0 }) quiet++ else quiet = 0; quiet > 10 }
    }

    /** The launcher activity that the manifest names, as the system starts it. */
    fun launch(): ActivityController<out Activity> {
        // A device always has its ANDROID_ID, which the app sends with its log-ins.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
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

    /** Where [view] stands in its window once the screen is laid out, in pixels. */
    fun bounds(view: View): Rect {
        settle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** [view] is laid out with a height, wholly inside its window. */
    fun assertOnScreen(view: View) {
        val shown = bounds(view)
        org.junit.Assert.assertTrue("$shown, outside its window",
            shown.height() > 0 && Rect(0, 0, view.rootView.width, view.rootView.height).contains(shown))
    }

    /** No two of [views] overlap where they are laid out. */
    fun assertApart(vararg views: View) {
        val shown = views.map { bounds(it) }
        for (i in shown.indices) for (j in i + 1 until shown.size)
            org.junit.Assert.assertFalse("${shown[i]} meets ${shown[j]}", Rect.intersects(shown[i], shown[j]))
    }

    /**
     * Scrolls [scroll], a ScrollView or a NestedScrollView, to its end at once; the next frame tells the window's scroll
     * listeners, as a device draws it.
     */
    fun scrollToEnd(scroll: ViewGroup) {
        when (scroll) {
            is android.widget.ScrollView -> scroll.apply { isSmoothScrollingEnabled = false }.fullScroll(View.FOCUS_DOWN)
            is androidx.core.widget.NestedScrollView -> scroll.apply { isSmoothScrollingEnabled = false }.fullScroll(View.FOCUS_DOWN)
        }
        settle()
        // Robolectric draws no frame, so the frame's call is made here.
        android.view.ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(scroll.viewTreeObserver)
    }

    /** A finger put down near the top of [view], drawn 200dp down and lifted, as a pull to refresh is made. */
    fun pull(view: View) {
        view.requestLayout() // in its window again, where a test's row helper measured it alone
        val at = bounds(view)
        val x = at.exactCenterX()
        val top = at.top + 10f
        val step = 10 * view.resources.displayMetrics.density
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, moved: Int) {
            val event = android.view.MotionEvent.obtain(down, down + moved * 16L, action, x, top + moved * step, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(android.view.MotionEvent.ACTION_MOVE, it) }
        touch(android.view.MotionEvent.ACTION_UP, 20)
        // A frame's drawing ends a view's animation with the view's own onAnimationEnd, where the pull-to-refresh spinner
        // tells its listener; Robolectric runs animations without drawing them, so that call is made here.
        val end = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
        generateSequence(view.parent) { it.parent }.filterIsInstance<ViewGroup>().flatMap { (0 until it.childCount).map(it::getChildAt) }
            .filter { it.animation != null }.toList().forEach { it.clearAnimation(); end.invoke(it) }
        settle()
    }

    fun <T : View> view(activity: Activity, id: Int): T = activity.findViewById(id)

    fun type(activity: Activity, id: Int, text: String) = view<EditText>(activity, id).setText(text)

    fun click(activity: Activity, id: Int) = check(view<View>(activity, id).performClick())

    /**
     * Answers the picker that [screen] started with a small PNG that a provider serves as content alone: there is no
     * file behind it. Returns the PNG's bytes.
     */
    fun pickImageWithoutAFile(screen: Activity): ByteArray {
        waitUntil { true }
        val request = shadowOf(screen).nextStartedActivityForResult
        val picked = android.net.Uri.parse("content://org.example.media/images/7")
        val png = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
        shadowOf(screen.contentResolver).registerInputStream(picked, png.toByteArray().inputStream())
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        return png.toByteArray()
    }

    /** From the first start, chooses the seeded organization on the app's own screens: the guest main screen. */
    fun chooseOrganization(): Activity {
        val intro = next(launch().get()).get()
        click(intro, R.id.btn_next)
        val search = next(intro).get()
        view<SearchView>(search, R.id.sv_organization).setQuery("demo", false)
        val list = view<RecyclerView>(search, R.id.rv_tenant)
        // The list also holds Paginate's loading row while a page is on its way: wait for a tenant's row.
        var row: View? = null
        waitUntil {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<View>(R.id.tv_organization_name) != null }
            list.visibility == View.VISIBLE && row != null
        }
        check(row!!.performClick())
        click(search, R.id.btn_proceed)
        return next(search).get()
    }

    /** Signs in on the log-in screen that the guest main screen opens; returns the screen the app shows next. */
    fun signIn(user: String, password: String): Activity {
        val main = chooseOrganization()
        click(main, R.id.login_btn)
        val login = next(main).get()
        type(login, R.id.email_et, "$user@demo.portal.example")
        type(login, R.id.password_et, password)
        click(login, R.id.login_btn)
        return next(login).get()
    }
}

package com.privivia.base.coursework

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.privivia.base.AppDriver
import com.privivia.base.R
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController

/** Area helpers: from the start to a class's tabs, and rows of the app's lists. */
object Coursework {
    /** From teacher tools on [main], opens the users and the profile of [name] from its row's options. */
    fun profileFromUsers(main: Activity, name: String): Activity {
        AppDriver.click(main, R.id.btn_user)
        val users = AppDriver.next(main).get()
        row(users, name).findViewById<View>(R.id.iv_more).performClick()
        AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_view_profile) != null }
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view_profile).performClick())
        return AppDriver.next(users).get()
    }

    /** Signs in and picks the drawer item titled [item] on the main screen. */
    fun drawer(user: String, password: String, item: String): Activity {
        // As on a device, a screen that listens for connectivity hears the current (connected) state at once.
        AppDriver.app.sendStickyBroadcast(android.content.Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", false))
        val main = AppDriver.signIn(user, password)
        val nav = AppDriver.view<NavigationView>(main, R.id.navigationView)
        val menu = nav.menu
        val found = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == item }
        check(menu.performIdentifierAction(found.itemId, 0))
        return main
    }

    private var classController: ActivityController<out Activity>? = null

    /** Signs in, opens the class list from the drawer and opens [className]: the class's screen. */
    fun openClass(user: String, password: String, className: String): Activity {
        val main = drawer(user, password, "Classes")
        clickRow(main, className)
        classController = AppDriver.next(main)
        return classController!!.get()
    }

    /** The class screen comes back to the front, as when a screen it opened closes; [during] runs before its requests are answered. */
    fun resume(during: () -> Unit = {}) {
        classController!!.pause().resume()
        during()
        AppDriver.waitUntil { true }
    }

    /** The class screen as the system re-creates it when the phone turns. */
    fun turn(): Activity = classController!!.recreate().get().also { AppDriver.waitUntil { true } }

    /** In the bottom sheet that is showing, selects the row showing [title] and taps Select. */
    fun pick(title: String) {
        val sheet = ShadowDialog.getLatestDialog()
        val root = sheet.window!!.decorView
        clickRowIn(root, title)
        check(root.findViewById<View>(R.id.tv_select).performClick())
        AppDriver.waitUntil { true }
    }

    /** Selects the class screen's tab at [position] (Messages, People, Assignments, Resources, Calendar, Attendance). */
    fun tab(classScreen: Activity, position: Int) {
        val tabs = AppDriver.view<TabLayout>(classScreen, R.id.sliding_tabs)
        tabs.getTabAt(position)!!.select()
        AppDriver.waitUntil { true }
    }

    fun lists(root: View): List<RecyclerView> = when {
        !root.isShown -> emptyList()
        root is RecyclerView -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun layout(v: View, height: Int = 1920) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, height)
    }

    /** Each row of [rv] in adapter order, brought on screen in turn (scrolling) and handed to [each]. */
    fun <T> eachRow(rv: RecyclerView, each: (View) -> T?): List<T> {
        val root = rv.rootView
        layout(root)
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { pos ->
            var vh = rv.findViewHolderForAdapterPosition(pos)
            if (vh == null) {
                rv.scrollToPosition(pos)
                layout(root)
                vh = rv.findViewHolderForAdapterPosition(pos)
            }
            vh?.let { each(it.itemView) }
        }
    }

    /** The rows (as their texts) of every list on [root]. */
    fun rowTexts(root: View): List<List<String>> {
        layout(root)
        return lists(root).flatMap { rv -> eachRow(rv) { AppDriver.texts(it) } }
    }

    private fun findRow(root: View, text: String): View? {
        layout(root)
        for (rv in lists(root)) {
            eachRow(rv) { it.takeIf { v -> text in AppDriver.texts(v) } }.firstOrNull()?.let { return it }
        }
        return null
    }

    /** Waits like AppDriver.waitUntil; on time-out tells what the screen showed. */
    private fun seen(root: View, text: String, done: () -> Boolean) = try {
        AppDriver.waitUntil(done = done)
    } catch (e: IllegalStateException) {
        throw AssertionError("no row \"$text\" on ${root.context.javaClass.simpleName}: " + AppDriver.texts(root) + " toast=" + toast(), e)
    }

    fun clickRowIn(root: View, text: String) {
        var found: View? = null
        seen(root, text) {
            found = findRow(root, text)
            found != null
        }
        check(found!!.performClick())
    }

    /** Waits for a list row on [activity] that shows [text], and returns it. */
    fun row(activity: Activity, text: String, root: View = activity.window.decorView): View {
        var found: View? = null
        seen(root, text) {
            found = findRow(root, text)
            found != null
        }
        return found!!
    }

    fun clickRow(activity: Activity, text: String, root: View = activity.window.decorView) = check(row(activity, text, root).performClick())

    /** The first view under [root] showing exactly [text]. */
    fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** The root view of the bottom sheet (a dialog fragment) shown under [tag]. */
    fun sheet(fm: androidx.fragment.app.FragmentManager, tag: String): View {
        var root: View? = null
        AppDriver.waitUntil {
            root = (fm.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView
            root != null
        }
        return root!!
    }

    /** Answers yes on the confirmation dialog that is showing. */
    fun confirm() {
        when (val d = ShadowDialog.getLatestDialog()) {
            is com.afollestad.materialdialogs.MaterialDialog -> d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no confirmation showing: $d")
        }
        AppDriver.waitUntil { true }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}

/** Preconditions made through the stand-in server's own API, as another user's app would make them. */
object ServerApi {
    private fun call(method: String, path: String, body: com.google.gson.JsonObject): com.google.gson.JsonObject {
        val c = java.net.URL("https://demo.portal.example$path").openConnection() as javax.net.ssl.HttpsURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(c.responseCode < 400) { "$path: ${c.responseCode} $text" }
        return com.google.gson.JsonParser.parseString(text).asJsonObject
    }

    fun token(user: String, password: String): String {
        val body = com.google.gson.JsonObject().apply { addProperty("user_name", user); addProperty("password", password) }
        val out = call("POST", "/api/login-user-v1", body)
        return Regex("\"api_token\":\"([^\"]+)\"").find(out.toString())!!.groupValues[1]
    }

    /** The teacher's assignment [title] in class [classId], due [daysAhead] days from now; its id. */
    fun assignment(token: String, classId: Int, title: String, daysAhead: Int): Int {
        val due = java.time.LocalDate.now().plusDays(daysAhead.toLong()).toString()
        val body = com.google.gson.JsonObject().apply {
            addProperty("api_token", token); addProperty("class_id", classId); addProperty("title", title)
            addProperty("instruction", "Do $title"); addProperty("due_date", due); addProperty("due_time", "23:00:00")
        }
        return call("POST", "/api/store-assignment", body).getAsJsonObject("assignment").get("id").asInt
    }

    /**
     * The bytes that the server keeps of the file attached to the assignment [title] of class [classId]. It signs [user]
     * in anew, which ends the app's session of that user: a test's last step.
     */
    fun attachment(user: String, password: String, classId: Int, title: String): ByteArray {
        val list = com.google.gson.JsonParser.parseString(
            com.privivia.base.account.Account.api(user, password, "GET", "/api/get-class-assignments", "class_id" to "$classId")).asJsonObject
        val mine = list.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("title").asString == title }
        return java.net.URL(mine.getAsJsonObject("document").get("aws_url_original").asString).readBytes()
    }

    fun post(token: String, path: String, body: com.google.gson.JsonObject) = call("POST", path, body.apply { addProperty("api_token", token) })

    /** [user] hands in the assignment [title] of class [classId] as her app sends it: by her submission's id. */
    fun submit(user: String, password: String, classId: Int, title: String) {
        val list = com.google.gson.JsonParser.parseString(
            com.privivia.base.account.Account.api(user, password, "GET", "/api/get-student-assignments", "class_id" to "$classId")).asJsonObject
        val mine = list.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("title").asString == title }
        post(token(user, password), "/api/submit-assignment", com.google.gson.JsonObject().apply {
            addProperty("id", mine.getAsJsonArray("submissions")[0].asJsonObject.get("id").asInt)
        })
    }
}

package com.privivia.base.messaging

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.privivia.base.AppDriver
import com.privivia.base.R

/** Steps on the messaging screens, as a user takes them. */
object MessagingSteps {

    /** Picks the drawer item of the main screen with this title. */
    fun openDrawerItem(main: Activity, title: String?) {
        val menu = AppDriver.view<NavigationView>(main, R.id.navigationView).menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        check(menu.performIdentifierAction(item.itemId, 0))
    }

    /** The lists under [root] that show rows. */
    private fun lists(root: View): List<RecyclerView> = when (root) {
        is RecyclerView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    private var tick = 0

    /** Moves each list on by a row, so that rows below its fold come into view in turn. */
    private fun scrollOn(lists: List<RecyclerView>) {
        tick++
        lists.forEach { rv -> rv.adapter?.itemCount?.takeIf { it > 0 }?.let { rv.scrollToPosition(tick % it) } }
    }

    /** The row under [root] showing [text], once it shows (lists are scrolled through to find it). */
    fun row(root: View, text: String, clickable: Boolean = false): View {
        var found: View? = null
        try {
            AppDriver.waitUntil {
                found = lists(root).flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                    .firstOrNull { row -> (!clickable || row.hasOnClickListeners()) && AppDriver.texts(row).any { it.contains(text) } }
                if (found == null) scrollOn(lists(root))
                found != null
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("no row shows $text: ${lists(root).map { rows(it) }}", e)
        }
        return found!!
    }

    fun clickRow(root: View, text: String) = check(row(root, text, true).performClick())

    /** The texts of the rows of [list]. */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { AppDriver.texts(list.getChildAt(it)).joinToString(" | ") }

    fun root(activity: Activity): View = activity.window.decorView

    /** Waits until [list] shows rows holding each of [texts]. */
    fun waitForRows(list: RecyclerView, vararg texts: String) {
        val seen = LinkedHashSet<String>()
        try {
            AppDriver.waitUntil {
                seen += rows(list)
                texts.all { t -> seen.any { it.contains(t) } }.also { if (!it) scrollOn(listOf(list)) }
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("rows $seen (of ${list.adapter?.itemCount}) lack one of ${texts.toList()}", e)
        }
    }
}

/** More steps: a class's screen, the members chosen for a new thread, a picked image. */
object ClassSteps {
    /** From the main screen, the class with this name, on its messages tab. */
    fun openClass(main: Activity, name: String): Activity {
        MessagingSteps.openDrawerItem(main, com.privivia.base.apis.AppTenantData.getClassLabel(false))
        MessagingSteps.clickRow(MessagingSteps.root(main), name)
        // its lists have come and are laid out, as a user sees them before picking a row
        return AppDriver.next(main).get().also { AppDriver.settle() }
    }

    /** The teacher's members screen of English 101 once 20 pupils more have joined, more people than one page holds (15). */
    fun membersOfAFullClass(): Activity {
        Thread { OtherDevice.addPupils("1", 1..20) }.apply { start(); join() }
        val detail = openClass(AppDriver.signIn("teacher", "teacher-pass"), "English 101")
        AppDriver.click(detail, R.id.new_message_or_person_btn)
        return AppDriver.next(detail).get()
    }

    /** On the members screen, picks the people with these names and goes on to the new thread. */
    fun chooseMembers(select: Activity, vararg names: String): Activity {
        names.forEach { MessagingSteps.clickRow(MessagingSteps.root(select), it) }
        AppDriver.click(select, R.id.next_btn)
        return AppDriver.next(select).get()
    }

    /** Answers the picker that [activity] opened with a small PNG file, as a content URI (the app's file provider's). */
    fun pickImage(activity: Activity, name: String = "photo.png") {
        var started: android.content.Intent? = null
        AppDriver.waitUntil { started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        org.robolectric.Shadows.shadowOf(activity).nextStartedActivity // the same picker, from the list of started screens
        val file = java.io.File(activity.filesDir, name)
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The provider keeps its folders for the process; each test's new process has other ones.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        org.robolectric.Shadows.shadowOf(activity).receiveResult(
            started, Activity.RESULT_OK, android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(activity, activity.packageName, file))
        )
    }

    /** The system's connectivity broadcast, which a device sends to a new receiver at once. */
    fun networkUp(activity: Activity) {
        activity.sendBroadcast(android.content.Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", false))
        AppDriver.waitUntil { (activity as com.privivia.base.baseClasses.BaseActivity).isNetworkAvailable }
    }

    /** The view with [id] in the dialog shown last (a bottom sheet), clicked. */
    fun clickInLatestDialog(id: Int) {
        AppDriver.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        check(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(id).performClick())
    }
}

/** Another person, on another device, using the server's own API. */
object OtherDevice {
    private val client = okhttp3.OkHttpClient()
    private const val BASE = "https://demo.portal.example/api/"

    private fun post(path: String, token: String?, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
        val form = okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = okhttp3.Request.Builder().url(BASE + path).post(form)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        client.newCall(request).execute().use { response ->
            val body = response.body!!.string()
            check(response.isSuccessful) { "$path: ${response.code} $body" }
            return com.google.gson.JsonParser.parseString(body).asJsonObject
        }
    }

    private fun signIn(user: String, password: String): String =
        post("login-user-v1", null, "user_name" to user, "password" to password).getAsJsonObject("user").get("api_token").asString

    /** [user] signs in elsewhere and sends [texts] to the thread with id [threadId]. */
    fun send(user: String, password: String, threadId: String, vararg texts: String) {
        val token = signIn(user, password)
        texts.forEach { post("send-message", token, "thread_id" to threadId, "message_text" to it) }
    }

    /** The teacher, elsewhere, adds new students named "Pupil <n>" to the class with id [classId]. */
    fun addPupils(classId: String, numbers: IntRange) {
        val token = signIn("teacher", "teacher-pass")
        numbers.forEach { post("add-user-directly", token, "class_id" to classId, "user_name" to "pupil$it@demo.portal.example", "first_name" to "Pupil", "last_name" to "$it") }
    }
}

/** The announcement editor's page, as its script would answer the app (Robolectric runs no JavaScript). */
object EditorPage {
    private fun call(activity: Activity, method: String, arg: String) {
        val page = org.robolectric.Shadows.shadowOf(AppDriver.view<android.webkit.WebView>(activity, R.id.summernote))
            .getJavascriptInterface("Android")
        page.javaClass.getDeclaredMethod(method, String::class.java).apply { isAccessible = true }.invoke(page, arg)
    }

    /** The user types [text]: the page reports its HTML's text and length. */
    fun type(activity: Activity, text: String) = call(activity, "getTextCount", "<p>$text</p>CKEDITOR${text.length}")

    /** The page answers the app's request for its HTML. */
    fun answerText(activity: Activity, text: String) = call(activity, "getText", "<p>$text</p>")
}
